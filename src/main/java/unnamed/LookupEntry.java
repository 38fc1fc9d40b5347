package unnamed;

/**
 * Holds a b11 together with its n01 and a count.
 */
public final class LookupEntry {
    public final b11 body;
    public final n01 reader;
    public final int count;

    public LookupEntry(b11 body, n01 reader, int count) {
        this.body = body;
        this.reader = reader;
        this.count = count;
    }
}
