/*
 * Static helpers that pass a spatialization behavior value or a content-spatialized flag straight
 * to an AudioAttributes.Builder.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setSpatializationBehaviorCompat(AudioAttributes.Builder builder, int i) {
        builder.setSpatializationBehavior(i);
    }

    public static void setContentSpatializedCompat(AudioAttributes.Builder builder, boolean z) {
        builder.setIsContentSpatialized(z);
    }
}
