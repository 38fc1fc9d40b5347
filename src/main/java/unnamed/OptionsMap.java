package unnamed;

import coil3.Extras;

/** Coil 3 Extras.Builder look-alike: put() writes into the real builder (a loader's or a request's extras). */
public final class OptionsMap {
    public final Extras.Builder real;

    public OptionsMap(Extras.Builder real) {
        this.real = real;
    }

    /** Sets the option; a {@link ColorValue} stands for the Coil value it holds. */
    public OptionsMap put(RequestKey key, Object value) {
        // A ColorValue is unwrapped so the builder stores the Coil value itself. Any other value
        // goes in as given.
        real.set(key.real, value instanceof ColorValue ? ((ColorValue) value).value : value);
        return this;
    }
}
