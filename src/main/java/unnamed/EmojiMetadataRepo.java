package unnamed;

import android.graphics.Typeface;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

/**
 * emoji2 MetadataRepo look-alike: the emoji font's typeface, its metadata list and the char array
 * that holds every emoji's code point as two chars (emoji i at index 2 * i), which is what an
 * emoji span draws with the typeface.
 */
public final class EmojiMetadataRepo {
    public final Typeface typeface;

    public final MetadataList metadataList;

    public final char[] emojiCharArray;

    public EmojiMetadataRepo(Typeface typeface, MetadataList metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
        int count = metadataList.listLength();
        // Two chars per emoji, for example 3 emojis give 6 chars and emoji 2 starts at index 4.
        this.emojiCharArray = new char[count * 2];
        // One item is reused for every read; list(item, i) refills it.
        MetadataItem item = new MetadataItem();
        for (int i = 0; i < count; i++) {
            // A supplementary code point fills both slots; a BMP one fills only the first and
            // leaves the second '\0'.
            Character.toChars(metadataList.list(item, i).id(), this.emojiCharArray, i * 2);
        }
    }
}
