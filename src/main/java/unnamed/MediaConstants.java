package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;

/** media3 constants under the names MainActivity reads: UNSET is the id of a player built without a name. */
public final class MediaConstants {
    public static final PlayerId UNSET = PlayerId.UNSET;

    /**
     * No instances: the class only holds constants.
     */
    private MediaConstants() {
    }
}
