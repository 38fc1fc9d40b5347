package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.Set;

/**
 * emoji2 EmojiProcessor look-alike, as the loaded-metadata callback builds it: the metadata repo,
 * the span factory, the glyph checker and the code point sequences excluded from replacement.
 */
public final class EmojiProcessor {
    public final EmojiMetadataRepo metadataRepo;
    public final EmojiSpanFactory spanFactory;
    public final EmojiCompat.GlyphChecker glyphChecker;
    /**
     * A Set of int[] compares arrays by identity, so contains matches the same array object, not
     * an equal sequence.
     */
    public final Set<int[]> emojiExclusions;

    public EmojiProcessor(EmojiMetadataRepo metadataRepo, EmojiSpanFactory spanFactory,
            EmojiCompat.GlyphChecker glyphChecker, Set<int[]> emojiExclusions) {
        this.metadataRepo = metadataRepo;
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
        this.emojiExclusions = emojiExclusions;
    }
}
