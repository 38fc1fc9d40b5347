/*
 * Immutable composite key of two int ids and two strings, compared by value so it can key a hash
 * map. equals and hashCode both cover all four fields, so keys built from equal inputs always land
 * on the same entry.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey {
    public final String channelId;
    public final String className;
    public final int firstId;
    public final int secondId;

    public CacheKey(int firstId, int secondId, String channelId, String className) {
        this.channelId = channelId;
        this.className = className;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        // Strings go through Objects.equals, so a null field matches only another null instead of
        // throwing.
        return this.firstId == cacheKey.firstId && this.secondId == cacheKey.secondId && Objects.equals(this.channelId, cacheKey.channelId) && Objects.equals(this.className, cacheKey.className);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.channelId, this.className, Integer.valueOf(this.firstId), Integer.valueOf(this.secondId));
    }
}
