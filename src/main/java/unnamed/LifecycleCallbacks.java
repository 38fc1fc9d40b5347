package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleCallbacks extends BaseActivityCallbacks {
   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      int flag = FlagHolder.FLAG;
      ActivityTracker.track(activity);
   }
}
