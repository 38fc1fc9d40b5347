/*
 * A list node whose state always reports available and non-empty. copy returns the same instance
 * because the class adds no fields.
 */
package unnamed;

public final class FixedFlagResult extends ListNode implements NodeState {
    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final FixedFlagResult copy() {
        return this;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
