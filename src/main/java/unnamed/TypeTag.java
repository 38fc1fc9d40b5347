package unnamed;

/**
 * Multi-kind default value (merged lambdas of an unidentified library), chosen by kind: kind 1 is the tag
 * {@link TypedBase#DEFAULT_TAG} shares; GlFrameSink builds kinds 5 and 6 as its default handlers.
 */
public class TypeTag {
    public final byte kind;

    public TypeTag(byte kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Prints only the kind, for example "TypeTag(5)". Equality is by identity.
        return "TypeTag(" + kind + ')';
    }
}
