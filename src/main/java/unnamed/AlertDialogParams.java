/*
 * Mutable bag of settings for building an alert dialog, filled by the caller field by field after
 * construction. Only the context and a LayoutInflater obtained from it are fixed at creation.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public CharSequence title;
    public String message;
    public View customTitleView;
    public View customView;
    public Drawable icon;
    public ListAdapter adapter;
    /**
     * Starts at -1, outside the valid index range, rather than at 0.
     */
    public int checkedItem = -1;
    public CharSequence positiveButtonText;
    public CharSequence negativeButtonText;
    public boolean cancelable;
    public DialogInterface.OnClickListener positiveButtonListener;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnClickListener itemClickListener;
    public android.widget.AdapterView.OnItemSelectedListener listInfo;
    public DialogAdapterInfo extraInfo;

    public AlertDialogParams(ContextThemeWrapper context) {
        this.context = context;
        // "layout_inflater" is the name Context.LAYOUT_INFLATER_SERVICE uses, so this returns the
        // context's LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
