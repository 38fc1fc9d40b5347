package unnamed;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/**
 * FontsContractCompat.FontInfo look-alike with the result code and the font file's Uri as
 * fields; {@link #info} is the real FontInfo it was read from.
 */
public final class FontFetchResult {
    public final FontsContractCompat.FontInfo info;

    /** FontInfo.getResultCode(): 0 is RESULT_CODE_OK, 2 RESULT_CODE_FONT_UNAVAILABLE. */
    public final int statusCode;

    /** FontInfo.getUri(). */
    public final Uri path;

    /**
     * Both values are read from info once, when this result is built.
     */
    public FontFetchResult(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.statusCode = info.getResultCode();
        this.path = info.getUri();
    }
}
