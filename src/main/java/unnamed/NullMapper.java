/*
 * Shared mapper that casts its input to ItemData and always returns null.
 */
package unnamed;

public final class NullMapper implements ResultCallback {
    public static final NullMapper INSTANCE = new NullMapper();

    @Override
    public final Object map(Object input) {
        ItemData item = (ItemData) input;
        return null;
    }
}
