/*
 * Each time an activity is created, injects the androidx ReportFragment into it so the activity
 * reports its lifecycle events.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleCallbacks extends androidx.lifecycle.EmptyActivityLifecycleCallbacks {
   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      androidx.lifecycle.ReportFragment.injectIfNeededIn(activity);
   }
}
