package unnamed;

/**
 * The {@link Intrinsics} equality statics under another name, plus the androidx ContainerHelpers.equal and
 * Guava CollectPreconditions.checkNonnegative the collection copies call.
 */
public abstract class Equality extends Intrinsics {

    /** androidx {@code ContainerHelpers.equal(a, b)}: both null, or {@code a.equals(b)}. */
    public static boolean equal(Object first, Object second) {
        // null equals only null; otherwise first's equals decides, so an asymmetric equals depends
        // on argument order.
        return first == null ? second == null : first.equals(second);
    }

    /** Guava {@code checkNonnegative(value, name)}: the value, or IllegalArgumentException when negative. */
    public static int requireNonNegative(int value, String name) {
        // Zero passes; for example -1 with name "count" throws "count cannot be negative but was:
        // -1".
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
