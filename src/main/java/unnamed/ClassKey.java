/*
 * Cache key whose value is derived from the class's own qualified name.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class ClassKey {
    public final String cacheKey;

    public ClassKey() {
        // Every instance gets the same key, the qualified name of ClassKey, so all instances are
        // equal and share one hash code.
        this.cacheKey = String.valueOf(Reflection.getOrCreateKotlinClass(ClassKey.class).getQualifiedName());
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || o instanceof ClassKey && this.cacheKey.equals(((ClassKey)o).cacheKey);
    }

    @Override
    public final int hashCode() {
        return this.cacheKey.hashCode();
    }

    @Override
    public final String toString() {
        return Reflection.getOrCreateKotlinClass(ClassKey.class).getSimpleName() + "(cacheKey=" + this.cacheKey + ")";
    }
}
