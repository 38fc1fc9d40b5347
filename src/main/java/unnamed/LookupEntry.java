package unnamed;

/**
 * Holds a LookupBody together with its LookupReader and a count.
 */
public final class LookupEntry {
    public final LookupBody body;
    public final LookupReader reader;
    public final int count;

    public LookupEntry(LookupBody body, LookupReader reader, int count) {
        this.body = body;
        this.reader = reader;
        this.count = count;
    }
}
