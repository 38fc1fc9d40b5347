/*
 * Value key pairing a string key with a map of extras, which is passed through
 * CoroutineBuilders.copyOf before it is stored. equals, hashCode and toString derive from the same
 * two fields, so instances can index hash-based collections.
 */
package unnamed;

import java.util.Map;

public final class BundleKey {
    public final Map extras;
    public final String key;

    public BundleKey(String key, Map extras) {
        super();
        this.key = key;
        this.extras = CoroutineBuilders.copyOf(extras);
    }

    @Override
    public boolean equals(Object other)
    {
        if (this ==other) {
            return true;
        }
        if ((other instanceof BundleKey))
        {
            BundleKey otherKey = (BundleKey)other;
            if (!Intrinsics.areEqual(this.key, otherKey.key)) {
                return false;
            }
            if (Intrinsics.areEqual(this.extras, otherKey.extras)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Computes key hash times 31 plus extras hash. For example, key hash 2 and extras hash 5
        // give 67. Equal instances agree on both fields, so they hash alike.
        int result = this.key.hashCode() * 31;
        return 
            result + this.extras.hashCode() ;
    
    }

    @Override
    public String toString()
    {
        return "Key(key=" + this.key + ", extras=" + this.extras + ')';
    }
}
