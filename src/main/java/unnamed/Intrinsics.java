package unnamed;

import androidx.media3.common.util.Assertions;
import com.google.common.base.Preconditions;

/**
 * Kotlin Intrinsics/Preconditions look-alike: the equality and check statics the Java code calls.
 * Checks, EqualityUtil, EqualityUtils, ValueCompare and CoreUtils are the same statics under other names.
 */
public class Intrinsics {

    /**
     * The constructor is protected, so the class is only extended, never built directly.
     */
    protected Intrinsics() {
    }

    /** Kotlin {@code a == b}: both null, or {@code a.equals(b)}. */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /**
     * Same check as areEqual under another name.
     */
    public static boolean valuesEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Throws "lateinit property NAME has not been initialized". */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Same as throwUninitializedPropertyAccessException. It always throws, so code after a call
     * never runs.
     */
    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** media3 Assertions.checkArgument: IllegalArgumentException when false. */
    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }

    /** media3 Assertions.checkArgument(expression, message), message first. */
    public static void checkArgumentWithMessage(Object errorMessage, boolean expression) {
        Assertions.checkArgument(expression, errorMessage);
    }

    /** media3 Assertions.checkState: IllegalStateException when false. */
    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    /** Guava checkArgument(expression, message), message first: IllegalArgumentException(message) when false. */
    public static void require(Object errorMessage, boolean expression) {
        // This one is Guava, not media3. The message becomes String.valueOf(errorMessage), so a
        // null message still throws.
        Preconditions.checkArgument(expression, errorMessage);
    }

    /** Guava checkElementIndex: index in 0 until size, else IndexOutOfBoundsException; returns index. */
    public static int checkIndex(int index, int size) {
        // For example, index 3 with size 3 throws. Returning the index lets the call sit inside an
        // expression.
        return Preconditions.checkElementIndex(index, size);
    }
}
