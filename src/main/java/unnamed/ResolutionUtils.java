package unnamed;

import android.content.SharedPreferences;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Video-quality helpers shared by the players. {@link #heightsByPlayer} holds, per player, the
 * tallest video height its current stream offers (weak keys, so released players drop out);
 * {@link #applyQuality} caps the player to the chosen level whenever that height changes.
 */
public final class ResolutionUtils {
    /** The quality ladder, tallest first: 4K, Full HD, HD and SD heights. */
    public static final List<Integer> levels = Collections.unmodifiableList(Arrays.asList(2160, 1080, 720, 480));
    /**
     * WeakHashMap does no locking of its own.
     */
    public static final WeakHashMap<ExoPlayer, Integer> heightsByPlayer = new WeakHashMap<>();

    private ResolutionUtils() {
    }

    /**
     * With data saving ("economia") on, the player is capped at the tallest level not above
     * 480 lines and not above what the stream offers; otherwise any earlier cap is lifted.
     */
    public static void applyQuality(ExoPlayer player) {
        SharedPreferences prefs = AppState.prefs;
        // Missing preferences count as data saving off.
        boolean saving = prefs != null && prefs.getBoolean("economia", false);
        Integer known = heightsByPlayer.get(player);
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        if (saving) {
            int cap = 480;
            for (int level : levels) {
                // Levels are tallest first, so the first match is the cap. With a known height of
                // 1080 the cap is 480. With 360 nothing matches, and the default of 480 stays.
                if (level <= 480 && (known == null || level <= known)) {
                    cap = level;
                    break;
                }
            }
            // Only the height is capped; the width stays unlimited.
            builder.setMaxVideoSize(Integer.MAX_VALUE, cap);
        } else {
            // Clearing removes any cap set earlier, including one set while data saving was on.
            builder.clearVideoSizeConstraints();
        }
        // The parameters are rebuilt from the player's current ones, so settings other than video
        // size stay as they were.
        player.setTrackSelectionParameters(builder.build());
    }

    /** " · 4K", " · Full HD", " · HD" or " · SD" for a video height; "" when it is unknown. */
    public static String qualitySuffix(int height) {
        if (height <= 0) {
            return "";
        }
        // The thresholds come from levels: 1440 gives Full HD, 2160 gives 4K and 600 gives SD.
        if (height >= levels.get(0)) {
            return " \u00b7 4K";
        }
        if (height >= levels.get(1)) {
            return " \u00b7 Full HD";
        }
        if (height >= levels.get(2)) {
            return " \u00b7 HD";
        }
        return " \u00b7 SD";
    }
}
