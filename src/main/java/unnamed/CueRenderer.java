/*
 * Declares one callback that takes a cue list, a caption style and two float sizes.
 */
package unnamed;

import androidx.media3.ui.CaptionStyleCompat;

import java.util.List;

public interface CueRenderer {

    void renderCues(List cues, CaptionStyleCompat positioning, float size, float pixelWidth);
}
