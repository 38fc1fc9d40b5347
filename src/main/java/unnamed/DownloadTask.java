package unnamed;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import br.com.Zenlara.tv.R;

/**
 * A screen's app-update offer: live TV's (MainActivity.lazyBackgroundTask, checked after the start and hourly) and
 * the settings screen's (AjustesActivity.screen, shown from its update row). A newer release found by the update
 * check is offered in a dialog: "Atualizar" downloads and installs it through UpdateInstaller, with its progress
 * (ProgressUpdater) and its outcome told to listener; "Depois" skips that version.
 */
public class DownloadTask {
    /** Where the offer's texts go: live TV's status line (MainActivityAction), a toast in settings (ActivityAction). */
    public interface Listener {
        void update(String text);
    }

    public final AppCompatActivity context;
    public final Listener listener;
    /** True while the offer dialog is on screen (DismissResetListener clears it). */
    public boolean showing;
    /** True while a check or an install runs. */
    public boolean running;
    /** True once an update went to the package installer: no further checks are needed. */
    public boolean done;

    public DownloadTask(AppCompatActivity context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Live TV's check: offers a newer release unless a check, an offer or an install is under way or done. */
    public final void refresh() {
        // Skipped while a check runs, while the dialog shows, or once an update was handed over;
        // show() ignores all three.
        if (!running && !showing && !done) {
            check(false);
        }
    }

    /** The settings row's offer: asks again as that row does (forced, so a skipped or pending release is offered). */
    public final void show() {
        check(true);
    }

    private void check(boolean force) {
        // Set before the launch, so a refresh during the check does nothing.
        running = true;
        CoroutineBuilders.launch(AndroidUtil.scopeOf(context), Dispatchers.IO, (scope, completion) -> {
            // checkForUpdate never suspends (its request blocks this IO thread), so it answers at once.
            UpdateInfo info = (UpdateInfo) UpdateCheckerKt.checkForUpdate(context, force, (kotlin.coroutines.Continuation) completion);
            // Goes back to the UI thread, because offer opens a dialog and changes fields that the
            // main thread reads.
            context.runOnUiThread(() -> offer(info));
            return kotlin.Unit.INSTANCE;
        }, 2);
    }

    private void offer(UpdateInfo info) {
        running = false;
        // running is cleared first, so a null answer (no update) or a closing screen still allows
        // later checks.
        if (info == null || showing || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        // Set before the dialog shows; DismissResetListener clears it however the dialog goes, by
        // either button or by Back.
        showing = true;
        // "Depois" stores the release's version under "pulada" in the "atualizacao" preferences,
        // which marks that version as skipped.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.atualizacao_disponivel, info.versionName))
                .setPositiveButton("Atualizar", (dialog, which) -> install(info))
                .setNegativeButton("Depois", (dialog, which) ->
                        context.getSharedPreferences("atualizacao", 0).edit().putString("pulada", info.version).apply())
                .setOnDismissListener(new DismissResetListener(this))
                .show();
    }

    /** Runs UpdateInstaller off the main thread; its answer is null once the package installer took the APK. */
    private void install(UpdateInfo info) {
        // A second tap while a check or an install runs is ignored.
        if (running) {
            return;
        }
        running = true;
        // Progress arrives off the UI thread, so each fraction is posted to the UI thread as a
        // ProgressUpdater.
        UpdateProgressListener progress = fraction -> context.runOnUiThread(new ProgressUpdater(this, fraction, (byte) 0));
        CoroutineBuilders.launch(AndroidUtil.scopeOf(context), Dispatchers.IO, (scope, completion) -> {
            String error = (String) new UpdateInstaller(context, info, progress, null).invoke(scope, completion);
            context.runOnUiThread(() -> {
                running = false;
                // done becomes true only on success, so after a failed install refresh can offer
                // the update again.
                done = error == null;
                // A null error means the package installer took the APK, so the listener is told
                // to confirm the installation.
                listener.update(error != null ? error : "Atualização baixada; confirme a instalação.");
            });
            return kotlin.Unit.INSTANCE;
        }, 2);
    }
}
