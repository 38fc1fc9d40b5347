/*
 * Keeps a fixed array of locales with repeats dropped, keeping the first occurrence, and builds
 * their language-tag text once in the constructor. The getters only read these two fields, and
 * equality and hashing follow the kept array in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 * AndroidX LocaleListCompatWrapper look-alike: the pre-API-24 LocaleList2, an array of locales
 * with duplicates dropped (first one wins) and its language tags joined by commas.
 */
public final class LegacyLocaleList implements LocaleList2 {
    public final Locale[] list;
    public final String stringRepresentation;

    public LegacyLocaleList(Locale... locales) {
        // An empty argument gives an empty array and empty tag text.
        if (locales.length == 0) {
            this.list = new Locale[0];
            this.stringRepresentation = "";
            return;
        }
        ArrayList<Locale> kept = new ArrayList<>();
        HashSet<Locale> seen = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < locales.length; i++) {
            Locale locale = locales[i];
            // A null entry fails and names its index, e.g. "list[2] is null".
            if (locale == null) {
                throw new NullPointerException("list[" + i + "] is null");
            }
            // Repeats are judged by Locale.equals, so en_US, pt_BR, en_US keeps two locales.
            if (!seen.contains(locale)) {
                Locale copy = (Locale) locale.clone();
                kept.add(copy);
                appendLanguageTag(sb, copy);
                if (i < locales.length - 1) {
                    sb.append(',');
                }
                seen.add(copy);
            }
        }
        this.list = kept.toArray(new Locale[0]);
        this.stringRepresentation = sb.toString();
    }

    /** Language, then "-" and the country when there is one. */
    private static void appendLanguageTag(StringBuilder sb, Locale locale) {
        // Only language and country are written, so a variant or script is left out:
        // Locale("pt","BR") gives "pt-BR" and Locale("en") gives "en".
        sb.append(locale.getLanguage());
        String country = locale.getCountry();
        if (country != null && !country.isEmpty()) {
            sb.append('-');
            sb.append(country);
        }
    }

    @Override
    public Locale get(int index) {
        // An index outside the array returns null instead of throwing.
        return index >= 0 && index < this.list.length ? this.list[index] : null;
    }

    @Override
    public boolean isEmpty() {
        return this.list.length == 0;
    }

    @Override
    public int size() {
        return this.list.length;
    }

    @Override
    public String toLanguageTags() {
        return this.stringRepresentation;
    }

    /** There is no platform list below API 24. */
    @Override
    public Object unwrap() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other == this
                || (other instanceof LegacyLocaleList && Arrays.equals(this.list, ((LegacyLocaleList) other).list));
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier formula as Arrays.hashCode, so lists that are equal under
        // equals also hash equally.
        int result = 1;
        for (Locale locale : this.list) {
            result = result * 31 + locale.hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        // Uses Locale.toString rather than tags, e.g. "[en_US,pt_BR]".
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < this.list.length; i++) {
            sb.append(this.list[i]);
            if (i < this.list.length - 1) {
                sb.append(',');
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
