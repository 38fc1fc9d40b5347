/*
 * Forwards each LocaleList2 call unchanged to the held platform LocaleList. Equality, hashing and
 * text all come from that list, so two wrappers of equal platform lists are equal.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * AndroidX LocaleListPlatformWrapper look-alike: a LocaleList2 that hands every call to the platform
 * LocaleList (API 24+).
 */
public final class HighApiLocaleList implements LocaleList2 {
    public final LocaleList localeList;

    public HighApiLocaleList(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public int size() {
        return this.localeList.size();
    }

    @Override
    public String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public Object unwrap() {
        return this.localeList;
    }

    @Override
    public boolean equals(Object other) {
        // The comparison uses the other object's unwrap, so any LocaleList2 whose unwrapped object
        // equals this platform list counts as equal. A null or a non-LocaleList2 gives false.
        return other instanceof LocaleList2 && this.localeList.equals(((LocaleList2) other).unwrap());
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public String toString() {
        return this.localeList.toString();
    }
}
