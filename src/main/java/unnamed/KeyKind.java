package unnamed;

/**
 * The kind part of a CompositeKey. Keys compare and hash their kind with its own equals and
 * hashCode, so a kind must define both consistently.
 */
public interface KeyKind {
}
