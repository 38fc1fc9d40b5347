package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.List;

/**
 * androidx.core FontRequestWorker look-alike (its getFontSync, which ResultCallable runs): loads a
 * downloadable font from its provider, caching the typeface by cache id. The request list's first
 * request is the one asked; the public FontsContractCompat API takes no fallback requests.
 */
public final class SearchClient {
    /** Typefaces already built, by cache id (FontRequestWorker.sTypefaceCache, 16 entries). */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    private SearchClient() {
    }

    /** Blocking: the typeface for the requests in the given style, or the reason it could not be had. */
    public static SearchResult load(String cacheId, Context context, List<FontRequest> requests, int style) {
        // A cache hit skips the provider query entirely, so a cached typeface is returned until
        // the 16-entry cache evicts it.
        Typeface cached = typefaceCache.get(cacheId);
        if (cached != null) {
            return new SearchResult(cached);
        }
        FontsContractCompat.FontFamilyResult family;
        try {
            // Only the first request is sent and the rest of the list is ignored. An empty list
            // throws IndexOutOfBoundsException here.
            family = FontsContractCompat.fetchFonts(context, null, requests.get(0));
        } catch (PackageManager.NameNotFoundException e) {
            // A provider package that cannot be resolved is reported as provider-not-found instead
            // of being thrown.
            return new SearchResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        int status = familyStatus(family);
        // Any nonzero status is a failure. Nothing is cached for it, so the next call asks the
        // provider again.
        if (status != 0) {
            return new SearchResult(status);
        }
        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, family.getFonts(), style);
        if (typeface == null) {
            return new SearchResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        // Only built typefaces go into the cache. Every failure path returns before this line.
        typefaceCache.put(cacheId, typeface);
        return new SearchResult(typeface);
    }

    /** FontRequestWorker.getFontFamilyResultStatus: 0 when every font of the family can be loaded. */
    private static int familyStatus(FontsContractCompat.FontFamilyResult family) {
        // A status other than OK maps to wrong-certificates when that is the cause, and to
        // provider-not-found otherwise.
        if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            return family.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES
                    ? FontsContractCompat.FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
                    : FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND;
        }
        FontsContractCompat.FontInfo[] fonts = family.getFonts();
        // A successful query that brings no fonts counts as font-not-found.
        if (fonts == null || fonts.length == 0) {
            return FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
        }
        for (FontsContractCompat.FontInfo font : fonts) {
            int code = font.getResultCode();
            if (code != FontsContractCompat.Columns.RESULT_CODE_OK) {
                // The first failing font decides the result. A negative provider code becomes
                // FAIL_REASON_FONT_LOAD_ERROR, and a positive one is passed on unchanged.
                return code < 0 ? FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : code;
            }
        }
        return 0;
    }
}
