package unnamed;

/** Maps an index to the label at that index of a label array (kind 1, the only one in use). */
public final class ArrayLabelMapper implements ResultCallback {
    public final Object[] labels;
    public final byte kind;

    public ArrayLabelMapper(Object[] labels, byte kind) {
        this.labels = labels;
        this.kind = kind;
    }

    /** The label for the given index (an Integer); an index outside the array throws. */
    @Override
    public final Object invoke(Object index) {
        // A non-Number argument throws ClassCastException. Index 2 of {a, b, c} gives c.
        return labels[((Number) index).intValue()];
    }
}
