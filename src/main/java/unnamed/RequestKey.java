package unnamed;

import coil3.Extras;

/** Coil 3 Extras.Key look-alike: the real key an image option is stored under. */
public final class RequestKey {
    public final Extras.Key<Object> real;

    @SuppressWarnings("unchecked")
    public RequestKey(Extras.Key<?> real) {
        // The unchecked cast lets values of any type be stored under this key; the type is not
        // checked at runtime.
        this.real = (Extras.Key<Object>) real;
    }
}
