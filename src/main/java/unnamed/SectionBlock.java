package unnamed;

import java.util.List;

/** One titled row of search results: its cards and, when set, the style they are drawn in. */
public final class SectionBlock {
    public final String title;
    /**
     * A raw list, so the card types are not fixed here.
     */
    public final List items;
    public final SectionStyle style;

    public SectionBlock(String title, List items, SectionStyle style) {
        this.title = title;
        this.items = items;
        this.style = style;
    }

    /**
     * For blocks without a set style: the style stays null.
     */
    public SectionBlock(String title, List items) {
        this(title, items, null);
    }
}
