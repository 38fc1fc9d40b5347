/*
 * Value type for a selectable option with id, language, label and url. It has full value equality
 * and a mapper from some three-letter language codes to shorter tags.
 */
package unnamed;

public final class Option {
    public final String id;
    public final String language;
    public final String label;
    public final String url;

    public Option(String id, String language, String label, String url) {
        this.id = id;
        this.language = language;
        this.label = label;
        this.url = url;
    }

    /**
     * Maps eng, pob, por and spa to en, pt-BR, pt-PT and es; any other code, such as "fra", comes
     * back unchanged, and a null language throws because a String switch dereferences it.
     */
    public final String languageCode() {
        String language = this.language;
        switch (language) {
            case "eng":
                return "en";
            case "pob":
                return "pt-BR";
            case "por":
                return "pt-PT";
            case "spa":
                return "es";
            default:
                break;
        }
        return language;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Option) {
            Option option = (Option) other;
            if (this.id.equals(option.id) && this.language.equals(option.language) && this.label.equals(option.label) && this.url.equals(option.url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Chains id, language and label through MiscUtils.hashWithSeed with 31, then adds url's
        // hash; every field must be non-null here and in equals.
        int hash = MiscUtils.hashWithSeed(MiscUtils.hashWithSeed(this.id.hashCode() * 31, 31, this.language), 31, this.label);
        return this.url.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "Opcao(id=" + this.id + ", idioma=" + this.language + ", rotulo=" + this.label + ", url=" + this.url + ")";
    }
}
