package unnamed;

/**
 * The same kotlinx {@code Incomplete} state under the names the handler list ({@link FixedFlagResult}) uses:
 * {@link #isAvailable()} is {@code isActive} and {@link #copy()} is {@code list}.
 */
public interface NodeState extends IncompleteState {
    boolean isAvailable();

    FixedFlagResult copy();

    @Override
    default boolean isScoped() {
        // Both defaults map the IncompleteState names onto the two abstract methods, so
        // implementers supply only isAvailable and copy.
        return isAvailable();
    }

    @Override
    default FixedFlagResult getParentHandle() {
        return copy();
    }
}
