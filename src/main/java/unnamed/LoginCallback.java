package unnamed;

/**
 * What a screen does once the login dialog changed the account or restored the lists: kind 1
 * recreates the activity, so the screen loads again with the new account and list addresses.
 */
public final class LoginCallback implements ResetCallback {
    public final byte kind;
    public final ActivityLike activity;

    public LoginCallback(ActivityLike activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReset() {
        // Any kind other than 1 throws. An unknown kind therefore fails when a login completes,
        // not when the callback is built.
        switch (this.kind) {
            case 1:
                // A finishing or destroyed activity is not recreated.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.recreate();
                }
                return;
            default:
                throw new IllegalStateException("LoginCallback kind " + this.kind);
        }
    }
}
