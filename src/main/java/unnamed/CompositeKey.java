/*
 * Value key made of two string ids and a kind; equals and hashCode cover all three fields, so
 * instances work as map or set keys.
 */
package unnamed;

import java.util.Objects;

public final class CompositeKey {

    public final String primaryId;
    public final String secondaryId;
    public final KeyKind kind;

    public CompositeKey(String primaryId, String secondaryId, KeyKind alignmentKind) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.kind = alignmentKind;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CompositeKey)) {
                return false;
            }
            CompositeKey compositeKey = (CompositeKey) other;
            // Fields must be non-null, because equals calls equals on each of this key's fields.
            if (!this.primaryId.equals(compositeKey.primaryId) || !this.secondaryId.equals(compositeKey.secondaryId) || !this.kind.equals(compositeKey.kind)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.primaryId, this.secondaryId, this.kind);
    }
}
