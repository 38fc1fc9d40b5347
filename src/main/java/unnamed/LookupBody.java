package unnamed;

/** Type from an unidentified library: the body a {@link LookupEntry} holds. Only used as a field type. */
public interface LookupBody {
}
