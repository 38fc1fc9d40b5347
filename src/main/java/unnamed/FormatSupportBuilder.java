/*
 * Collects format support flags and checks them in build before creating a FormatSupport from the
 * builder.
 */
package unnamed;

public final class FormatSupportBuilder {
    public boolean primaryFormatSupported;
    public boolean secondaryOffloadEnabled;
    public boolean secondaryOffloadPreferred;

    public FormatSupportBuilder() {
    }

    public FormatSupport build() {
        // A secondary offload flag needs primary support; e.g. primary false with offload enabled
        // true throws instead of building.
        if (!this.primaryFormatSupported && (this.secondaryOffloadEnabled || this.secondaryOffloadPreferred)) {
            CoroutineErrors.throwIllegalState("Secondary offload attribute fields are true but primary isFormatSupported is false");
            return null;
        }
        return new FormatSupport(this);
    }
}
