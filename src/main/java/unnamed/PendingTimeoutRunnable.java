package unnamed;

/**
 * A phone's pairing request, run on the main looper: asks the current StateProvider once
 * (onRemoteMessage, an allow/deny dialog) and re-checks every second. When the connection is
 * still neither welcomed nor closed after the given number of seconds, the request is denied.
 * If no screen can ask yet, it waits for one within the same time.
 */
public final class PendingTimeoutRunnable implements Runnable {
    public final ClientConnection2 connection;
    public final ResultCallback3 callback;
    public final String clientName;
    public int secondsLeft;
    public boolean asked;

    public PendingTimeoutRunnable(ClientConnection2 connection, int seconds, ResultCallback3 callback, String clientName) {
        this.connection = connection;
        this.secondsLeft = seconds;
        this.callback = callback;
        this.clientName = clientName;
    }

    @Override
    public final void run() {
        ClientConnection2 connection = this.connection;
        // Answered (welcome sent) or gone: nothing is pending any more.
        if (connection.authenticated || connection.socket.isClosed()) {
            return;
        }
        if (!this.asked) {
            StateProvider provider = ConnectServer.currentProvider();
            if (provider != null) {
                // Set before the call, so no later run shows the dialog a second time.
                this.asked = true;
                provider.onRemoteMessage(this.clientName, this.callback);
                // Checked again in case the answer came during onRemoteMessage.
                if (connection.authenticated || connection.socket.isClosed()) {
                    return;
                }
            }
        }
        // With seconds = 30, the 31st run denies, about 30 s after the first. When no provider
        // appears in that time, the request is denied without asking.
        if (this.secondsLeft <= 0) {
            // The denial goes through the same callback the dialog answers with.
            this.callback.invoke(Boolean.FALSE);
            return;
        }
        this.secondsLeft--;
        // Reposts this same instance, so secondsLeft and asked carry over to the next run.
        ConnectServer.mainHandler.postDelayed(this, 1000L);
    }
}
