package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Kotlin's Charsets as the Java side names them: DEFAULT is the UTF-8 that Kotlin's readers and writers default to. */
public final class Encodings {
    /**
     * Always UTF-8, not the platform default charset, whatever the device locale.
     */
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
