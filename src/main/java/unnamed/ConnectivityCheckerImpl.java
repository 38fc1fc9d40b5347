package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import coil3.network.ConnectivityChecker;

/**
 * Coil 3's Android connectivity checkers under one name: online means a network with the
 * INTERNET capability. Kind 1 (newer systems) asks only the active network, as Coil's
 * ConnectivityCheckerApi23 does; kind 0 accepts any of the device's networks, as
 * ConnectivityCheckerApi21 does.
 */
public final class ConnectivityCheckerImpl implements ConnectivityChecker {
    public final ConnectivityManager connectivityManager;
    public final byte kind;

    public ConnectivityCheckerImpl(ConnectivityManager connectivityManager, byte kind) {
        this.connectivityManager = connectivityManager;
        this.kind = kind;
    }

    @Override
    public boolean isOnline() {
        switch (this.kind) {
            case 1:
                // Only the active network counts; no active network means offline.
                return hasInternet(this.connectivityManager.getActiveNetwork());
            default:
                // Any network with the INTERNET capability is enough, even if it is not the active
                // one.
                for (Network network : this.connectivityManager.getAllNetworks()) {
                    if (hasInternet(network)) {
                        return true;
                    }
                }
                return false;
        }
    }

    private boolean hasInternet(Network network) {
        // A null network or one whose capabilities cannot be read counts as offline.
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
