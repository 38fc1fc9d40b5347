package unnamed;

/** Obfuscated type from an unidentified library: the reader a {@link LookupEntry} holds. Only used as a field type. */
public interface n01 {
}
