/*
 * Passes a CompoundButton's checked state straight to LoginActivity.togglePasswordVisibility each
 * time it changes.
 */
package unnamed;

import android.widget.CompoundButton;

import br.com.Zenlara.tv.LoginActivity;

public final class LoginToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity loginActivity;

    public LoginToggleListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        loginActivity.togglePasswordVisibility(isChecked);
    }
}
