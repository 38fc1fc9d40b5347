package unnamed;

/** Type from an unidentified library: the reader a {@link LookupEntry} holds. Only used as a field type. */
public interface LookupReader {
}
