package unnamed;

import java.util.List;

/**
 * Gives the media period ids (Key) of the player's current queue, playing period first.
 */
public interface RequestSource {
    /**
     * Order matters: the first id is the playing period.
     */
    List<Key> mediaIds();
}
