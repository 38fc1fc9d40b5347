/*
 * Holds one attached-picture frame under the fixed name "APIC": a MIME type, an optional
 * description, a numeric picture type and the raw image bytes. populateMetadata contributes only
 * the bytes and picture type as artwork, while equals and hashCode compare all four fields by
 * value, array contents included.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ApicFrame extends NamedBodyBase {
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] data;

    public ApicFrame(String mimeType, String description, int pictureType, byte[] data) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.data = data;
    }

    @Override
    public final void populateMetadata(MetadataBuilder builder) {
        // The MIME type and description are not forwarded; the builder receives only the bytes and
        // the picture type.
        builder.setArtwork(this.data, this.pictureType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ApicFrame.class != obj.getClass()) {
            return false;
        }
        ApicFrame apicFrame = (ApicFrame) obj;
        // mimeType must be non-null on this side, while description may be null on either side
        // through Objects.equals.
        return this.pictureType == apicFrame.pictureType && this.mimeType.equals(apicFrame.mimeType) && Objects.equals(this.description, apicFrame.description) && Arrays.equals(this.data, apicFrame.data);
    }

    @Override
    public final int hashCode() {
        // Hashing folds in the same fields as equals, in the order pictureType, mimeType,
        // description (0 when null) and array contents, so equal frames hash alike.
        int hash = MiscUtils.hashWithSeed((527 + this.pictureType) * 31, 31, this.mimeType);
        String str = this.description;
        int partial = (hash + (str != null ? str.hashCode() : 0)) * 31;
        return Arrays.hashCode(this.data) + partial;
    }

    @Override
    public final String toString() {
        return this.name + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
