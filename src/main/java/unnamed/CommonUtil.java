package unnamed;

import android.content.Context;
import android.os.Trace;
import androidx.core.content.ContextCompat;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import com.google.common.base.Ascii;
import kotlin.text.CharsKt;

/**
 * Grab-bag of library statics (Kotlin Intrinsics/CharsKt, androidx ContextCompat, media3 DataSourceUtil, Guava Ascii).
 * Not final: TextUtilsKt extends it.
 */
public abstract class CommonUtil {

    /** The app dialog (not a track menu) that is showing now, if any; remote keys go to it. */
    public static android.app.Dialog fallbackDialog;

    /**
     * Focuses the list item at position; when its view is not laid out yet, scrolls to it and tries
     * again after the next layout, at most attemptsLeft more times.
     */
    public static void scrollTo(int position, int attemptsLeft, ChapterAdapter adapter, androidx.recyclerview.widget.RecyclerView list) {
        // An out-of-range position, including any position in a list of zero items, stops without
        // scrolling or retrying.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
        } else if (attemptsLeft > 0) {
            // Without a holder the row is not bound yet. Scrolling brings it in, and the posted
            // retry runs after that layout pass.
            list.scrollToPosition(position);
            // attemptsLeft goes down on each retry, so a row that never binds ends the loop
            // instead of posting forever.
            list.post(() -> scrollTo(position, attemptsLeft - 1, adapter, list));
        }
    }

    /** Kotlin {@code a == b}: both null, or {@code a.equals(b)}. */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Kotlin lateinit access before assignment: throws UninitializedPropertyAccessException. */
    public static void uninitialized(String propertyName) {
        // Always throws, so callers never continue past it.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Kotlin Char.isWhitespace(). */
    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** media3 DataSourceUtil.closeQuietly: closes the source, ignoring an IOException. */
    public static void closeQuietly(DataSource dataSource) {
        DataSourceUtil.closeQuietly(dataSource);
    }

    /** ContextCompat.checkSelfPermission: PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** ContextCompat.getColor: the colour resource's value for the context's theme. */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Same as getColor.
     */
    public static int color(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** TraceCompat.beginSection: opens a systrace section on this thread. */
    public static void beginTrace(String sectionName) {
        // Each section must be closed by Trace.endSection on the same thread, or the trace nests
        // wrongly.
        Trace.beginSection(sectionName);
    }

    /** media3 Util.getCountryCode's last step: Guava Ascii.toUpperCase (ASCII letters only, locale-free). */
    public static String normalizeCountry(String countryCode) {
        // Only a to z change case, so the result does not depend on the default locale.
        return Ascii.toUpperCase(countryCode);
    }

    /** Channel-list payload: only the programme line and progress of each row are rebound. */
    public static final Object PROGRESS_PAYLOAD = new Object();
    /** Channel-list payload of a selection change: each row is rebound with its highlight. */
    public static final Object selectionPayload = new Object();
}
