package unnamed;

/** An item whose view carries tag (View.setTag), so the view can be found again by it. */
public final class TaggedItem {
    public final Object tag;

    /**
     * The value the item's view carries as its tag, so a lookup by tag finds the view.
     */
    public TaggedItem(Object tag) {
        this.tag = tag;
    }
}
