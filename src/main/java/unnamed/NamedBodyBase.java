package unnamed;

/**
 * Base for bodies that report no content type and no bytes, and write nothing.
 */
public abstract class NamedBodyBase implements Body {
    public final String name;

    public NamedBodyBase(String name) {
        this.name = name;
    }

    @Override
    public final GainSetting getWrappedFormat() {
        return null;
    }

    @Override
    public void populateMetadata(MetadataBuilder writer) {

    }

    @Override
    public final byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public String toString() {
        // The name doubles as the string form.
        return name;
    }
}
