package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * appcompat SearchView.SearchAutoComplete look-alike, with the pending soft-keyboard request in the
 * open: DispatchTask3 kind 9 shows the keyboard once while pendingShowSoftInput is set.
 */
public class SearchAutoComplete extends AppCompatAutoCompleteTextView {
    /**
     * Starts false, so no keyboard is shown until a request sets it.
     */
    public boolean pendingShowSoftInput;

    public SearchAutoComplete(Context context) {
        super(context);
    }

    public SearchAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
