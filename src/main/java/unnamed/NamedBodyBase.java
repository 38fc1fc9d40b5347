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
    public final oa0 getContentType() {
        return null;
    }

    @Override
    public void write(zv0 writer) {

    }

    @Override
    public final byte[] getBytes() {
        return null;
    }

    @Override
    public String toString() {
        // The name doubles as the string form.
        return name;
    }
}
