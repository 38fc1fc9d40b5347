/*
 * Runs a pending action, then shows a blocking dialog saying the plan's simultaneous-screen limit
 * is reached, listing the devices watching now and offering to take over playback here or go back.
 * The user, token, subscription id, playback URL and callback are handed to the positive button's
 * WatchHereListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

public final class TvLimitDialogTask implements Runnable {
    public final Task pendingAction;
    public final MenuHost activity;
    public final String user;
    public final String authToken;
    public final String subscriptionId;
    public final String playbackUrl;
    public final int maxScreens;
    public final ArrayList activeDevices;
    public final Task onWatchHere;

    public TvLimitDialogTask(Task pendingAction, MenuHost activity, String user, String authToken, String subscriptionId, String playbackUrl, int maxScreens, ArrayList activeDevices, Task onWatchHere) {
        this.pendingAction = pendingAction;
        this.activity = activity;
        this.user = user;
        this.authToken = authToken;
        this.subscriptionId = subscriptionId;
        this.playbackUrl = playbackUrl;
        this.maxScreens = maxScreens;
        this.activeDevices = activeDevices;
        this.onWatchHere = onWatchHere;
    }

    @Override
    public final void run() {
        // Runs first and unconditionally, even when the activity is gone and no dialog appears.
        pendingAction.invoke();
        AppAnalytics tracker = AppAnalytics.tracker;
        MenuHost menuHost = this.activity;
        // Showing a dialog needs a live activity window, so nothing is shown once the activity is
        // finishing or destroyed.
        if (!menuHost.isFinishing() && !menuHost.isDestroyed()) {
            ArrayList devices = this.activeDevices;
            StringMapper deviceFormatter = new StringMapper((byte) 9);
            String screenLimit = "1 tela simultânea";
            // Each device is formatted by the mapper and joined one per line.
            String deviceList = CollectionUtils.joinToString(devices, "\n", null, null, deviceFormatter, 30);
            int screens = this.maxScreens;
            // Singular wording is kept for exactly one screen; for example 3 yields "3 telas
            // simultâneas".
            if (screens != 1) {
                screenLimit = screens + " telas simultâneas";
            }
            // Not cancelable, so back or outside taps cannot close it; the user must choose a
            // button.
            AlertDialog dialog = new AlertDialog.Builder(menuHost).setTitle("Limite de Telas Atingido").setMessage("Sua assinatura permite reprodução em até " + screenLimit + ".\n\nAparelho(s) assistindo agora:\n" + deviceList + "\n\nDeseja desconectar os outros aparelhos e assistir aqui?").setCancelable(false).setPositiveButton("Assistir Aqui", new WatchHereListener(menuHost, this.user, this.authToken, this.subscriptionId, this.playbackUrl, this.onWatchHere)).setNegativeButton("Voltar", new CancelListener()).create();
            dialog.show();
            // AlertDialog creates its buttons during show, so focusing the positive button comes
            // after it, letting the D-pad start there; the null check covers a missing button.
            View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.requestFocus();
            }
        }
    }
}
