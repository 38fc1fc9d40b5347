package br.com.Zenlara.tv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import unnamed.ActivityLike;
import unnamed.AndroidUtil;
import unnamed.AuthStore;
import unnamed.ClickHandler;
import unnamed.CoroutineBuilders;
import unnamed.Dispatchers;
import unnamed.FirebaseStatusUpdater;
import unnamed.Function2;
import unnamed.LoginEditorActionListener;
import unnamed.LoginToggleListener;

/**
 * The way into the app: signs the user in against the account store and moves on to the home
 * screen. A user already signed in on this device goes straight on, unless the saved
 * subscription has expired since.
 */
public final class LoginActivity extends ActivityLike {
    /**
     * Not read anywhere in this file.
     */
    public static final int DEFAULT_VALUE = 0;
    public static final int loginMode = 0;

    public EditText edtUsuario;
    public EditText edtSenha;
    public CheckBox chkMostrarSenha;
    public Button btnEntrar;
    public ProgressBar prgCarregando;
    public TextView txtErro;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same store and keys as requireSignIn. A missing "vencimento" counts as "ilimitado",
        // so a sign-in saved without a date stays valid.
        SharedPreferences auth = getSharedPreferences("fasttv_auth", 0);
        String expiredMessage = null;
        // Only a saved sign-in whose subscription is still valid skips the form. An expired one
        // falls through with expiredMessage set, so the form opens showing the reason.
        if (auth.getBoolean("is_logged", false)) {
            expiredMessage = expiryMessage(auth.getString("vencimento", "ilimitado"));
            if (expiredMessage == null) {
                // This path never shows the form, so the signed-in name is restored into AuthStore
                // before leaving.
                AuthStore.username = AuthStore.readUsername(this);
                openHome();
                // Returning before setContentView means no layout is inflated for a screen that
                // closes at once.
                return;
            }
        }
        setContentView(R.layout.activity_login);
        edtUsuario = (EditText) findViewById(R.id.edtUsuario);
        edtSenha = (EditText) findViewById(R.id.edtSenha);
        chkMostrarSenha = (CheckBox) findViewById(R.id.chkMostrarSenha);
        btnEntrar = (Button) findViewById(R.id.btnEntrar);
        prgCarregando = (ProgressBar) findViewById(R.id.prgCarregando);
        txtErro = (TextView) findViewById(R.id.txtErro);

        chkMostrarSenha.setOnCheckedChangeListener(new LoginToggleListener(this));
        edtSenha.setOnEditorActionListener(new LoginEditorActionListener(this));
        btnEntrar.setOnClickListener(new ClickHandler(this, (byte) 5));

        if (expiredMessage != null) {
            // The expired account's name is kept in the field, so renewing and retrying is one step.
            edtUsuario.setText(AuthStore.readUsername(this));
            txtErro.setText(expiredMessage);
            txtErro.setVisibility(View.VISIBLE);
            edtSenha.requestFocus();
        } else {
            edtUsuario.requestFocus();
        }
    }

    /** Shows the password in clear text while show is true, keeping the cursor at the end. */
    public final void togglePasswordVisibility(boolean show) {
        // setInputType moves the cursor, so its place is saved first. getSelectionEnd gives -1
        // with no cursor, and the restore then falls back to the end of the text.
        int selection = edtSenha.getSelectionEnd();
        // The visible-password type would switch to a monospace font; the field keeps its own.
        Typeface typeface = edtSenha.getTypeface();
        edtSenha.setInputType(InputType.TYPE_CLASS_TEXT
                | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        edtSenha.setTypeface(typeface);
        edtSenha.setSelection(selection < 0 ? edtSenha.length() : selection);
    }

    /**
     * Checks the typed account through FirebaseStatusUpdater.loginAndNavigate, which hides the
     * spinner, enables the button again and either opens the home screen or shows the error.
     */
    public final void attemptLogin() {
        // The button stays disabled while a check runs, so Enter and the button cannot start two.
        if (!btnEntrar.isEnabled()) {
            return;
        }
        String usuario = edtUsuario.getText().toString();
        String senha = edtSenha.getText().toString();
        txtErro.setVisibility(View.GONE);
        prgCarregando.setVisibility(View.VISIBLE);
        // The disabled button is the lock tested at the top of this method. loginAndNavigate
        // enables it again when the check ends.
        btnEntrar.setEnabled(false);
        // Launched on the main thread: loginAndNavigate does its network part on IO and touches
        // the views after it returns.
        Function2 block = (scope, completion) ->
                FirebaseStatusUpdater.INSTANCE.loginAndNavigate(this, usuario, senha, (Continuation) completion);
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, block, 2);
    }

    // The home screen, or live TV when settings' "Ao abrir o app" (abrirEm) is "canal", replaces
    // this one: Back cannot return to the login.
    private void openHome() {
        // With no "abrirEm" saved, "inicio" applies and the home screen opens.
        boolean live = "canal".equals(unnamed.AppState.prefs.getString("abrirEm", "inicio"));
        Intent intent = new Intent(this, live ? MainActivity.class : EscolhaActivity.class);
        // CLEAR_TASK empties the task, so Back from the next screen leaves the app instead of
        // showing this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The gate of the other ways in (the preview channel's links, the phone remote): true while
     * someone is signed in on this device and the saved subscription is still valid; else opens
     * this screen instead (which shows the expiry message where it applies) and gives false.
     */
    public static boolean requireSignIn(Context context) {
        SharedPreferences auth = context.getSharedPreferences("fasttv_auth", 0);
        // The same test as onCreate; the two must stay in step or the gate and the login screen
        // would disagree.
        if (auth.getBoolean("is_logged", false) && expiryMessage(auth.getString("vencimento", "ilimitado")) == null) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // The task is cleared, so Back from the login screen does not return to the gated screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return false;
    }

    /**
     * The sign-in rule for the saved "vencimento" (yyyy-MM-dd, or "ilimitado" for no end): the
     * message LoginCoroutine gives for a past date, or null while the subscription is valid.
     */
    private static String expiryMessage(String vencimento) {
        // Null, blank and "ilimitado" never expire.
        if (vencimento == null || vencimento.trim().isEmpty() || vencimento.equals("ilimitado")) {
            return null;
        }
        try {
            // The date parses to local midnight of that day, and before(now) is checked against
            // it. A saved day therefore counts as expired from its own start, not its end.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(vencimento);
            if (date != null && date.before(new Date())) {
                // Shown as day/month/year, unlike the stored year-month-day.
                String shown = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
                return "Sua assinatura expirou em " + shown + ". Renove para continuar assistindo.";
            }
        } catch (ParseException e) {
            // An unreadable date is let through, as LoginCoroutine does at sign-in.
        }
        return null;
    }
}
