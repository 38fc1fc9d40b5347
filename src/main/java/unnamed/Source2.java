package unnamed;

import java.util.Objects;

/**
 * A value published by one owner and read by others (the player's timeline, a source's current
 * value): {@link #value} is null until the first one is set. Two holders are equal when their
 * values are.
 */
public final class Source2 {
    public volatile Object value;

    public Source2() {
    }

    public Source2(Object value) {
        this.value = value;
    }

    public boolean equals(Source2 other) {
        return other != null && Objects.equals(this.value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Source2 && equals((Source2) other);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
