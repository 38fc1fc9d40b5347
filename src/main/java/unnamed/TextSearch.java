package unnamed;

/** The {@link StringUtils} statics (Kotlin StringsKt look-alike) under another name. */
public final class TextSearch extends StringUtils {

    /**
     * Private, so only the inherited statics are used and no instance is made.
     */
    private TextSearch() {
    }
}
