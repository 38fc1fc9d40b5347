package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * androidx ContextCompat.registerReceiver(context, receiver, filter, RECEIVER_EXPORTED) per API
 * level: from 33 the exported flag is passed on; on 26 to 32 only the instant-apps bit would be,
 * so no flag.
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static void registerApi33(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // A null permission lets any sender broadcast; a null scheduler runs onReceive on the main
        // thread.
        context.registerReceiver(receiver, filter, null, null, Context.RECEIVER_EXPORTED);
    }

    public static void registerApi26(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED exists only from API 33, so flags are 0 here.
        context.registerReceiver(receiver, filter, null, null, 0);
    }
}
