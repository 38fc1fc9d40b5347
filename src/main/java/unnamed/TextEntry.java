package unnamed;

/**
 * media3 AppInfoTable look-alike: one application of a DVB application information table, its
 * control code and the URL built from the transport protocol's base and the application's path.
 */
public final class TextEntry implements MetadataEntry {
    public final int controlCode;
    public final String url;

    /**
     * Both values are stored as given, with no check on the code's range or the URL's form.
     */
    public TextEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }
}
