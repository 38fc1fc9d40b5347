/*
 * Holds a value computed on first read through double-checked locking; get and value are aliases
 * of getValue.
 */
package unnamed;

import kotlin.Lazy;

/** Kotlin Lazy look-alike (synchronized): the initializer runs once, on the first read. */
public final class Logger implements Lazy<Object> {
    private static final Object UNSET = new Object();

    private Task initializer;
    /**
     * Volatile so that the unlocked read in getValue sees a value that was published inside the
     * lock.
     */
    private volatile Object value = UNSET;

    public Logger(Task initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have filled the value while
            // this one waited. If invoke throws, value stays UNSET and the initializer is kept, so
            // the next read tries again.
            if (value == UNSET) {
                value = initializer.invoke();
                // Dropped once used, so the task and whatever it references can be garbage
                // collected.
                initializer = null;
            }
            return value;
        }
    }

    public Object get() {
        return getValue();
    }

    public Object value() {
        return getValue();
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
