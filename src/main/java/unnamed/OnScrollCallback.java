/*
 * Single-method callback that receives a scroll as five int values and returns a boolean.
 */
package unnamed;

public interface OnScrollCallback {
    boolean dispatchScroll(int i, int i2, int i3, int i4, int i5);
}
