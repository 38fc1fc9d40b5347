package unnamed;

/** The {@link StringUtils} statics (Kotlin StringsKt look-alike) under another name. */
public final class StringsUtils extends StringUtils {

    /**
     * Private, because only the inherited statics are used and no instance is ever made.
     */
    private StringsUtils() {
    }
}
