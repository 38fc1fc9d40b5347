/*
 * Dismiss listener that sets the owning DownloadTask's showing flag back to false each time the
 * dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissResetListener implements DialogInterface.OnDismissListener {
	
   public final DownloadTask owner;

   public DismissResetListener(DownloadTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.owner.showing = false;
   }
}
