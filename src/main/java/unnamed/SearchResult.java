package unnamed;

import android.graphics.Typeface;

/**
 * androidx.core FontRequestWorker.TypefaceResult look-alike: the outcome of a font request, either
 * the typeface (result 0, FontRequestCallback.RESULT_SUCCESS) or a FontRequestCallback.FAIL_REASON_*
 * code with no typeface (-3 is FAIL_REASON_FONT_LOAD_ERROR).
 */
public final class SearchResult {
    public final Typeface typeface;
    public final int result;

    /**
     * Failure: the typeface is null and the result is the given reason code.
     */
    public SearchResult(int result) {
        this.typeface = null;
        this.result = result;
    }

    /**
     * Success: the result is 0, so isSuccess returns true.
     */
    public SearchResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    /**
     * Success is judged by the code alone, not by whether the typeface is non-null.
     */
    public boolean isSuccess() {
        return result == 0;
    }
}
