package unnamed;

/**
 * A Mapping that also exposes its Key.
 */
public interface KeyedEntry extends Mapping {
    Key getKey();
}
