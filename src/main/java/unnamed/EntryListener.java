package unnamed;

/** Told which card of a shelf row gained focus (RowAdapter.onEntryFocused, FocusHandler kind 3). */
public interface EntryListener {
    /**
     * Gets the focused card itself; its position in the row is not passed.
     */
    void onFocused(ShelfItem entry);
}
