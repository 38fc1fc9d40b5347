package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/**
 * Holder of the JVM's sun.misc.Unsafe, which the atomic-field copies (kotlinx atomicfu's compiled form) use for
 * their volatile reads and compare-and-set.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            // theUnsafe is a private static field, so access must be forced. get(null) reads it as
            // static.
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // If this fails the class never initializes, and every later use of it throws
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeAccess() {
    }
}
