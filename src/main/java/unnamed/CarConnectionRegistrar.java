/*
 * Runs one action against a CarConnectionLiveData, picked by the kind byte: 0 unregisters its
 * receiver, 1 registers the receiver for car connection updates and then queries the current
 * state, and any other value only queries state.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class CarConnectionRegistrar implements Runnable {
    public final byte kind;
    public final CarConnectionLiveData owner;

    public CarConnectionRegistrar(CarConnectionLiveData appBroadcastReceiver, byte b) {
        this.kind = b;
        this.owner = appBroadcastReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        CarConnectionLiveData appBroadcastReceiver = this.owner;
        switch (b) {
            case 0:
                // Context.unregisterReceiver throws IllegalArgumentException for a receiver that
                // is not registered, so kind 0 is valid only after a kind 1 run.
                appBroadcastReceiver.context.unregisterReceiver(appBroadcastReceiver.receiver);
                return;
            case 1:
                IntentFilter intentFilter = new IntentFilter("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED");
                int sdkInt = Build.VERSION.SDK_INT;
                Context context = appBroadcastReceiver.context;
                AppBroadcastReceiver receiver = appBroadcastReceiver.receiver;
                // The registration route depends on the API level; below 26 the plain overload is
                // used with no permission and no handler.
                if (sdkInt >= 33) {
                    ReceiverCompat.registerApi33(context, receiver, intentFilter);
                } else if (sdkInt >= 33) {
                    ReceiverCompat.registerApi33(context, receiver, intentFilter);
                } else if (sdkInt >= 26) {
                    ReceiverCompat.registerApi26(context, receiver, intentFilter);
                } else {
                    context.registerReceiver(receiver, intentFilter, null, null);
                }
                // Querying right after registering fetches the present state instead of waiting
                // for the next broadcast.
                appBroadcastReceiver.queryState();
                return;
            default:
                appBroadcastReceiver.queryState();
                return;
        }
    }
}
