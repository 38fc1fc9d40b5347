package unnamed;

import java.util.List;

public interface CueRenderer {

    /**
     * Draws the given cues; size and pixelWidth come in as floats.
     */
    void renderCues(List cues, fj positioning, float size, float pixelWidth);
}
