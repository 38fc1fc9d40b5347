package unnamed;

/** The focused row of the player's episode list, shared by the rows' focus listeners; -1 before any row had the focus. */
public final class ItemState {
    /**
     * One instance is shared, so every row's listener sees one value.
     */
    public int position = -1;
}
