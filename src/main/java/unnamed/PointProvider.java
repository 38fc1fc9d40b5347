/*
 * Maps an integer index to a PointF.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
  PointF pointAt(int index);
}
