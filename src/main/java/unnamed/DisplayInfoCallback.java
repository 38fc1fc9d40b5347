/*
 * Reports a value to the listener each time the telephony display info changes. Override network
 * types 3, 4 and 5 report 10, and every other type reports 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeListener handler;

    public DisplayInfoCallback(final NetworkTypeListener handler) {
        this.handler = handler;
    }

    public final void onDisplayInfoChanged(final TelephonyDisplayInfo telephonyDisplayInfo) {
        final int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        final boolean nrStateBased = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
        this.handler.update(nrStateBased ? 10 : 5);
    }
}
