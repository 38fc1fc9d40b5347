/*
 * Runnable acting on a ClientConnection2, chosen by the kind byte. Kind 0 shows a toast that
 * includes the device name. Any other kind closes the connection.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final byte kind;
    public final ClientConnection2 owner;

    public ToastRunnable(ClientConnection2 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClientConnection2 trackObject = this.owner;
        switch (this.kind) {
            case 0:
                Context context = trackObject.context;
                Toast.makeText(context, context.getString(2131820633, trackObject.deviceName), 0).show();
                return;
            default:
                trackObject.close();
                return;
        }
    }
}
