package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * Guava {@code AbstractMapEntry} look-alike: a Map.Entry with the Map.Entry contract for equals, hashCode and
 * toString; setValue is unsupported unless a subclass allows it.
 */
public abstract class AbstractEntry implements Map.Entry<Object, Object> {
    protected AbstractEntry() {
    }

    @Override
    public abstract Object getKey();

    @Override
    public abstract Object getValue();

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        // Any Map.Entry can be equal, not only another AbstractEntry, so entries compare alike
        // across map implementations.
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
            return Objects.equals(getKey(), that.getKey()) && Objects.equals(getValue(), that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Key hash XOR value hash, with null counted as 0, so equal entries hash alike. A null key
        // with a null value gives 0.
        Object key = getKey();
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
