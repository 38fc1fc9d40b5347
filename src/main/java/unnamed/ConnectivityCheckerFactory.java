/*
 * A Kotlin function-reference object that turns a Context into a coil ConnectivityChecker. It
 * falls back to ConnectivityChecker.ONLINE whenever a real checker cannot be made.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import coil3.network.ConnectivityChecker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConnectivityCheckerFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Singleton reference of arity 1 to UtilKt.ConnectivityChecker(Context).
     */
    public static final ConnectivityCheckerFactory CONNECTIVITY_CHECKER = new ConnectivityCheckerFactory(1, UtilKt.class, "ConnectivityChecker", "ConnectivityChecker(Landroid/content/Context;)Lcoil3/network/ConnectivityChecker;", 1);

    public ConnectivityCheckerFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object input) {
        // The manager is looked up on the application context rather than on the context passed
        // in.
        Context context = ((Context) input).getApplicationContext();
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        // Without the service or the ACCESS_NETWORK_STATE permission, the device is taken to be online.
        // A result of 0 means granted.
        if (((connectivityManager == null) || ((CommonUtil.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0)))) {
            return ConnectivityChecker.ONLINE;
        }

        try {
            // SDK levels above 23 construct the checker with flag 1, all others with flag 0.
            return Build.VERSION.SDK_INT > 23 ? new ConnectivityCheckerImpl(connectivityManager, (byte) 1) : new ConnectivityCheckerImpl(connectivityManager, (byte) 0);
        } catch (Exception ignored) {
            return ConnectivityChecker.ONLINE;
        }
    }
}
