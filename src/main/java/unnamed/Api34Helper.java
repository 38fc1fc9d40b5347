package unnamed;

import java.util.Set;

/** emoji2 EmojiExclusions_Api34: from API 34 the platform lists the emoji it keeps consistent. */
public final class Api34Helper {
    private Api34Helper() {
    }

    /**
     * Only callable on API 34 or later; the platform method does not exist before.
     */
    public static Set<int[]> create() {
        return android.text.EmojiConsistency.getEmojiConsistencySet();
    }
}
