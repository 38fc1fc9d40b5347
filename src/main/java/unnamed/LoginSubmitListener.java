package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * Confirm button of the login dialog: checks the typed account against the account store
 * (LoginCoroutine, off the main thread) and, once it is accepted, keeps the credentials for the
 * next dialog, closes the dialog and runs the callback. A refusal is shown in the status line.
 */
public final class LoginSubmitListener implements View.OnClickListener {
    /**
     * Shared flag that is true while a check runs. Only finish resets it, on the main thread.
     */
    public final Ref.BooleanRef submitted;
    public final EditText userField;
    public final EditText passwordField;
    public final TextView statusView;
    public final ActivityLike activity;
    public final TextView optionButton;
    public final TextView extraButton;
    public final TextView confirmButton;
    public final Dialog dialog;
    public final LoginCallback callback;

    public LoginSubmitListener(Ref.BooleanRef submitted, EditText userField, EditText passwordField, TextView statusView, ActivityLike activity, TextView optionButton, TextView extraButton, TextView confirmButton, Dialog dialog, LoginCallback callback) {
        this.submitted = submitted;
        this.userField = userField;
        this.passwordField = passwordField;
        this.statusView = statusView;
        this.activity = activity;
        this.optionButton = optionButton;
        this.extraButton = extraButton;
        this.confirmButton = confirmButton;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // One check at a time: a second click while one runs does nothing.
        if (this.submitted.element) {
            return;
        }
        // The text is read once here. Edits made while the check runs change neither what is
        // checked nor what is saved.
        String user = this.userField.getText().toString();
        String password = this.passwordField.getText().toString();
        this.submitted.element = true;
        setButtonsEnabled(false);
        this.statusView.setText(2131820793);
        // Runs on Dispatchers.IO. Only the outcome's exception, or null on success, is handed
        // back.
        Function2 block = (scope, completion) -> {
            // LoginCoroutine kind 0 validates, calls the account store and saves the session.
            Object outcome = ((ResultBox) new LoginCoroutine(user, password, this.activity.getApplicationContext(), null).invokeSuspend(Unit.INSTANCE)).value;
            // finish touches views and the dialog, so it must run on the main thread.
            this.activity.runOnUiThread(() -> finish(user, password, Results.exceptionOrNull(outcome)));
            return Unit.INSTANCE;
        };
        // Launched in the activity's lifecycle scope, so the check belongs to that activity.
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this.activity), Dispatchers.IO, block, 2);
    }

    // Runs on the main thread with the check's failure, or null when the account was accepted.
    private void finish(String user, String password, Throwable failure) {
        // The flag and buttons are reset before either branch, so a refused account can be tried
        // again.
        this.submitted.element = false;
        setButtonsEnabled(true);
        if (failure != null) {
            String message = failure.getMessage();
            this.statusView.setText(message != null ? message : "Falha ao autenticar. Verifique sua conexão.");
            return;
        }
        this.statusView.setText("");
        // Stored only after acceptance, so a refused attempt never replaces the previous
        // credentials.
        CoroutineBuilders.savedUser = user;
        CoroutineBuilders.savedPassword = password;
        // The dialog may have closed while the check ran, so it is dismissed only if still
        // showing.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // Last step, after the dialog is gone, because kind 1 recreates the activity.
        this.callback.onReset();
    }

    // The dialog's action buttons are locked while a check runs.
    private void setButtonsEnabled(boolean enabled) {
        this.confirmButton.setEnabled(enabled);
        this.optionButton.setEnabled(enabled);
        this.extraButton.setEnabled(enabled);
    }
}
