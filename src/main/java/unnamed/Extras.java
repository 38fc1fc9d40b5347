package unnamed;

import java.util.Map;

/** Coil 3 Extras look-alike: a request's extra options by key, held as an immutable copy. */
public final class Extras {
    public final Map values;

    public Extras(Map values) {
        this.values = CoroutineBuilders.copyOf(values);
    }

    @Override
    public boolean equals(Object other) {
        // Equal by map contents only, consistent with hashCode, so equal extras behave as one key.
        return this == other || (other instanceof Extras && values.equals(((Extras) other).values));
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Extras(data=" + values + ")";
    }
}
