/*
 * Wraps a locale list behind LocaleList2, using the platform LocaleList on API 24+ and a legacy
 * array-based implementation below that. Equality, hash and text all delegate to the wrapped
 * implementation.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
    /**
     * Built with no locales; fromLanguageTags returns it for a null or empty tag string.
     */
    public static final LocaleListWrapper EMPTY = of();
    public final LocaleList2 impl;

    public LocaleListWrapper(LocaleList2 localeList2) {
        this.impl = localeList2;
    }

    public static LocaleListWrapper of(Locale... locales) {
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = new LocaleList(locales);
            return new LocaleListWrapper(new HighApiLocaleList(list));
        }
        return new LocaleListWrapper(new LegacyLocaleList(locales));
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof LocaleListWrapper) && this.impl.equals(((LocaleListWrapper) other).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }

    public static LocaleListWrapper fromLanguageTags(String tags) {
        if (tags == null || tags.isEmpty()) {
            return EMPTY;
        }
        // Limit -1 keeps trailing empty parts, so "en," gives two locales, the second parsed from
        // an empty tag; parts are not trimmed.
        String[] parts = tags.split(",", -1);
        Locale[] locales = new Locale[parts.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = Locale.forLanguageTag(parts[i]);
        }
        return of(locales);
    }
}
