package unnamed;

import android.util.Log;

import org.json.JSONException;

/**
 * Kind 0 (posted by ConnectServer.notifyClients on the main looper): sends the current
 * ConnectServer.getState() snapshot to every phone that has been welcomed.
 */
public final class ConnectRunnable implements Runnable {
    public final byte kind;

    public ConnectRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String message;
                try {
                    // Serialized once and the same text is sent to every phone.
                    message = ConnectServer.getState().toString();
                } catch (JSONException e) {
                    Log.w("Fast Connect", "Estado inválido", e);
                    // A state that cannot be serialized is logged and nothing is sent this time.
                    return;
                }
                for (Object client : ConnectServer.clientListeners) {
                    ClientConnection2 connection = (ClientConnection2) client;
                    // Phones still waiting for approval get nothing but pending/welcome/denied.
                    if (connection.authenticated) {
                        connection.send(message);
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("ConnectRunnable kind " + this.kind);
        }
    }
}
