/*
 * Immutable int and boolean pair with value equality; EMPTY holds (0, false).
 */
package unnamed;

public final class IntBooleanPair {
    public final boolean enabled;
    public final int number;
    public static final IntBooleanPair EMPTY = new IntBooleanPair(0, false);

    public IntBooleanPair(int number, boolean enabled) {
        this.number = number;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        IntBooleanPair other = (IntBooleanPair) obj;
        return this.number == other.number && this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // The number is shifted left one bit and the flag added, so (3, true) hashes to 7 and (3,
        // false) to 6. The number's top bit is lost.
        return (this.number << 1) + (this.enabled ? 1 : 0);
    }
}
