/*
 * Pairs a list item, looked up by index in an ItemList, with a position and a label.
 */
package unnamed;

public final class IndexedEntry {
    public final ListEntry item;
    public final int position;
    public final String label;

    public IndexedEntry(ItemList lista, int indicePai, int pos, String nome) {
        // The item is fetched once, here. Later changes to the list do not change this reference.
        this.item = (ListEntry) lista.items.get(indicePai);
        this.position = pos;
        this.label = nome;
    }
}
