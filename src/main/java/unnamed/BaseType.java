package unnamed;

/** Base of {@link TypedBase} (from an unidentified library): keeps the value its subclass passes up (TypedBase passes null). */
public abstract class BaseType {
    public final Object value;

    /**
     * Set once at construction; the field is final afterwards.
     */
    protected BaseType(Object value) {
        this.value = value;
    }
}
