package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;

/**
 * Receives the package installer's answer to an update session (the commit's PendingIntent,
 * action br.com.Zenlara.tv.INSTALADO, sent to this package only: UpdateInstaller).
 * When the installer needs the user's confirmation, its confirmation screen is opened; any other
 * outcome is logged.
 */
public final class InstallResultReceiver extends BroadcastReceiver {
    public static final String ACTION = "br.com.Zenlara.tv.INSTALADO";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so the receiver only acts on the installer's session result.
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        // A missing status counts as failure and is logged below.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                // A receiver's context is not an activity, and starting an activity from it
                // without this flag throws.
                confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(confirm);
            }
        } else if (status == PackageInstaller.STATUS_SUCCESS) {
            Log.i(UpdateUtil.TAG, "Atualização instalada");
        } else {
            Log.w(UpdateUtil.TAG, "Falha na instalação (" + status + "): " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        }
    }
}
