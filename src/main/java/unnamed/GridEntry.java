package unnamed;

/**
 * One card of GradeActivity's poster grid: the title it opens, its poster image URL (null when the
 * catalogue has none) and its id, GradeActivity.statusFor(title, year), by which FocusHandler finds
 * the card again.
 */
public final class GridEntry {
    public final ChoiceOption option;
    public final String image;
    public final String id;

    public GridEntry(ChoiceOption option, String image, String id) {
        this.option = option;
        this.image = image;
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GridEntry)) {
            return false;
        }
        GridEntry entry = (GridEntry) other;
        // option is compared with equals, so it must not be null; image and id may be null, and
        // two nulls count as equal.
        return option.equals(entry.option) && Intrinsics.areEqual(image, entry.image) && Intrinsics.areEqual(id, entry.id);
    }

    @Override
    public final int hashCode() {
        // This combines the same three fields as equals, with a null image or id counting as 0, so
        // equal entries hash alike.
        return (option.hashCode() * 31 + (image == null ? 0 : image.hashCode())) * 31 + (id == null ? 0 : id.hashCode());
    }

    @Override
    public final String toString() {
        return "GridEntry(option=" + option + ", image=" + image + ", id=" + id + ")";
    }
}
