/*
 * Inserts received content into a TextView's editable text. Content from source 2 (input method in
 * ContentInfoCompat) is returned untouched. All other sources are consumed.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;
import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

public final class ContentReceiver {
    public static ContentInfoCompat receiveContent(TextView textView, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(payload);
        }
        ContentInfoCompat impl = payload;
        int source = impl.getSource();
        // Returning the payload tells the caller that nothing was consumed and that it should
        // handle the content itself.
        if (source == 2) {
            return payload;
        }
        ClipData clip = impl.getClip();
        int flags = impl.getFlags();
        // The cast assumes the TextView holds editable text.
        Editable editableText = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean containsUri = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence coerceToStyledText;
            // Flag bit 1 requests plain text, so each item is coerced to text instead of styled
            // text.
            if ((flags & 1) != 0) {
                coerceToStyledText = item.coerceToText(context);
                // Plain-text paste: drop any styling spans
                if (coerceToStyledText instanceof Spanned) {
                    coerceToStyledText = coerceToStyledText.toString();
                }
            } else {
                coerceToStyledText = item.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped.
            if (coerceToStyledText != null) {
                // Only the first inserted item replaces the selection. Each later item is appended
                // at the cursor with a newline before it.
                if (!containsUri) {
                    int selectionStart = Selection.getSelectionStart(editableText);
                    int selectionEnd = Selection.getSelectionEnd(editableText);
                    // Selection offsets can be -1 when there is no selection, so both ends are
                    // clamped to 0 and ordered. For example, start 7 and end 3 replace the range
                    // 3..7.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // The cursor is placed at the end of the range before the replace, so it ends
                    // up after the new text.
                    Selection.setSelection(editableText, max2);
                    editableText.replace(max, max2, coerceToStyledText);
                    containsUri = true;
                } else {
                    editableText.insert(Selection.getSelectionEnd(editableText), "\n");
                    editableText.insert(Selection.getSelectionEnd(editableText), coerceToStyledText);
                }
            }
        }
        // Null means that the whole payload was consumed.
        return null;
    }
}
