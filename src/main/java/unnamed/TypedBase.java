/*
 * Abstract base that passes null to BaseType and shares a default TypeTag built with byte 1.
 */
package unnamed;

public abstract class TypedBase extends BaseType {
    public static final TypeTag DEFAULT_TAG = new TypeTag((byte) 1);

    protected TypedBase() {
        super(null);
    }
}
