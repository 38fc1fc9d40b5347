package unnamed;

/**
 * One row of a series list as RowDecoder kind 6 reads it ("id\tname\tfirst\tsecond"): the series'
 * id and name and the row's two numbers, in the row's order (0 where the row's text is not a
 * number).
 */
public final class SeriesEntry {
    public final int first;
    public final int second;
    public final String id;
    public final String name;

    public SeriesEntry(int first, int second, String id, String name) {
        this.first = first;
        this.second = second;
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeriesEntry)) {
            return false;
        }
        SeriesEntry that = (SeriesEntry) other;
        // id and name must be non-null, because equals and hashCode call methods on them.
        return first == that.first && second == that.second && id.equals(that.id) && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares. For example, first 1 and second 2 give
        // (1*31+2)*31 = 1023 before the id and name are added.
        return ((first * 31 + second) * 31 + id.hashCode()) * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return "SeriesEntry(first=" + first + ", second=" + second + ", id=" + id + ", name=" + name + ")";
    }
}
