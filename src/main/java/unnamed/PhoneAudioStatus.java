/*
 * Holds the cid, name and src values together as one status, compared by all three values and
 * printed as PhoneAudioStatus(cid=..., name=..., src=...).
 */
package unnamed;

public final class PhoneAudioStatus {
    public final String cid;
    public final String name;
    public final String src;

    public PhoneAudioStatus(final String cid, final String name, final String src) {
        // A null cid throws NullPointerException here at construction.
        cid.getClass();
        this.cid = cid;
        this.name = name;
        this.src = src;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PhoneAudioStatus) {
            final PhoneAudioStatus phoneAudioStatus = (PhoneAudioStatus) o;
            // Name and src are compared with equals on this object's values, so both must be
            // non-null for the comparison to succeed.
            if (Equality.areEqual(this.cid, phoneAudioStatus.cid) && this.name.equals(phoneAudioStatus.name) && this.src.equals(phoneAudioStatus.src)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash combines all three fields, consistent with equals, so equal statuses always
        // share a hash.
        return this.src.hashCode() + MiscUtils.hashWithSeed(this.cid.hashCode() * 31, 31, this.name);
    }

    @Override
    public final String toString() {
        final StringBuilder startBuilder = MiscUtils.startBuilder("PhoneAudioStatus(cid=", this.cid, ", name=", this.name, ", src=");
        return MiscUtils.finishWithStrings(startBuilder, this.src, ")");
    }
}
