package unnamed;

/** Pieces of Kotlin data-class hashCode and toString as the compiler inlines them. */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** (accumulated + hash of value, 0 for null) * multiplier: one step of a data-class hashCode. */
    public static int hashField(int accumulated, int multiplier, Object value) {
        // For example, accumulated 5, multiplier 31 and a value hashing to 2 give (5 + 2) * 31 =
        // 217; a null value adds 0.
        return (accumulated + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends value, the next field's label, the next value and the label after it. */
    public static StringBuilder appendFields(StringBuilder builder, Object value, String nextLabel, Object nextValue, String labelAfter) {
        // StringBuilder.append(Object) writes "null" for a null value.
        return builder.append(value).append(nextLabel).append(nextValue).append(labelAfter);
    }
}
