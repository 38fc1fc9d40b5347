package unnamed;

/** A Coil 3 option value held under the app's name; {@link OptionsMap#put} stores the value itself. */
public final class ColorValue {
    public final Object value;

    public ColorValue(Object value) {
        // Kept as given with no check, so it may be null.
        this.value = value;
    }
}
