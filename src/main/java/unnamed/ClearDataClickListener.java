/*
 * Handles a click that resets the saved list addresses. It deletes the two stored link keys from
 * the "listas" preferences, puts the CollectionUtils addresses back to their defaults and reloads
 * whichever list had differed. It then dismisses the dialog, shows a toast and runs the reset
 * callback. The callback runs directly when the activity is not a LifecycleOwner; otherwise it
 * runs inside a coroutine on the main dispatcher in the owner's scope.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

public final class ClearDataClickListener implements View.OnClickListener {
   public final Activity activity;
   public final Dialog d;
   public final ResetCallback dataReset;

   public ClearDataClickListener(Activity activity, Dialog d, ResetCallback dataReset) {
      this.activity = activity;
      this.d = d;
      this.dataReset = dataReset;
   }

   @Override
   public final void onClick(View view) {
      Activity activity = this.activity;
      Dialog d = this.d;
      ResetCallback dataReset = this.dataReset;
      Context applicationContext = activity.getApplicationContext();
      applicationContext.getSharedPreferences("listas", 0).edit().remove("linkCanais").remove("linkFilmes").apply();
      // restore the default list addresses and reload only those that changed
      boolean channelsUnchanged = ValueCompare.areEqual(CollectionUtils.channelsUrl, CollectionUtils.DEFAULT_CHANNELS_URL);
      boolean moviesUnchanged = ValueCompare.areEqual(CollectionUtils.moviesUrl, CollectionUtils.DEFAULT_MOVIES_URL);
      // The two comparisons above must run before these assignments, or both lists would look
      // unchanged and neither would reload.
      CollectionUtils.channelsUrl = CollectionUtils.DEFAULT_CHANNELS_URL;
      CollectionUtils.moviesUrl = CollectionUtils.DEFAULT_MOVIES_URL;
      if (!channelsUnchanged) {
         CoroutineBuilders.reloadChannels(applicationContext);
      }
      if (!moviesUnchanged) {
         CoroutineBuilders.reloadMovies(applicationContext);
      }
      d.dismiss();
      Toast.makeText(activity, 2131820787, 0).show();
      LifecycleOwner owner;
      if (activity instanceof LifecycleOwner) {
         owner = (LifecycleOwner) activity;
      } else {
         owner = null;
      }
      // Without a lifecycle there is no scope to launch in, so the callback runs synchronously.
      if (owner == null) {
         dataReset.onReset();
         return;
      }
      CoroutineBuilders.launch(AndroidUtil.scopeOf(owner), Dispatchers.Main, new ResetTask(activity, dataReset, null, (byte) 0), 2);
   }
}
