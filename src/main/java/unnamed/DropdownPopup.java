/*
 * Shows a spinner-like view's adapter list in a PopupWindow anchored below that view, as wide as
 * the view and wrapping its content in height. setAdapter moves one shared data-set observer from
 * the old adapter to the new one. show builds the list on its first call, then either opens the
 * popup or updates it in place. dismiss releases the list, so the next show builds a fresh one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * appcompat AppCompatSpinner.DropdownPopup (a ListPopupWindow) look-alike: the drop-down list of a
 * spinner-like AdapterView, shown in a PopupWindow below it. The list is built on first show and
 * dropped on dismiss; the adapter's data changes re-show or dismiss it (PopupDataObserver).
 */
public class DropdownPopup {
    public final Context context;
    /** The spinner this popup drops down from; clicks in the list select on it. */
    public final AdapterView adapterView;
    public final PopupWindow popup;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** ListPopupWindow's ResizePopupRunnable and ListSelectorHider. */
    public final DropdownRunnable resizeRunnable = new DropdownRunnable(this, (byte) 1);
    public final DropdownRunnable selectorHider = new DropdownRunnable(this, (byte) 0);
    public DropDownList listView;
    public ListAdapter adapter;
    public int listItemExpandMaximum = Integer.MAX_VALUE;
    private PopupDataObserver observer;

    public DropdownPopup(Context context, AdapterView adapterView) {
        this.context = context;
        this.adapterView = adapterView;
        this.popup = new PopupWindow(context);
    }

    /**
     * The observer is made once and reused. The old adapter can only hold it once it exists, so
     * the first call skips unregistering. A null adapter leaves none registered.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.observer == null) {
            this.observer = new PopupDataObserver(this);
        } else if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.observer);
        }
        if (this.listView != null) {
            this.listView.setAdapter(adapter);
        }
    }

    public void show() {
        if (this.listView == null) {
            DropDownList list = new DropDownList(this.context);
            list.setAdapter(this.adapter);
            list.setOnItemClickListener(new DropDownItemClickListener(this));
            list.setOnItemSelectedListener(new SpinnerSelectionListener(this));
            list.setOnScrollListener(new DropdownScrollListener(this));
            list.setFocusable(true);
            list.setFocusableInTouchMode(true);
            this.listView = list;
            this.popup.setContentView(list);
        }
        // The anchor's width is read on every call, so a re-show follows any resize. -2 is
        // WRAP_CONTENT for the height.
        int width = this.adapterView.getWidth();
        if (this.popup.isShowing()) {
            this.popup.update(this.adapterView, 0, 0, width, -2);
        } else {
            this.popup.setWidth(width);
            this.popup.setHeight(-2);
            this.popup.showAsDropDown(this.adapterView);
            // Opening starts with no selected row. Touch mode also starts with the selector
            // hidden, and selectorHider runs on a later main-loop turn.
            this.listView.setSelection(-1);
            if (this.listView.isInTouchMode()) {
                this.listView.setListSelectionHidden(true);
            }
            this.handler.post(this.selectorHider);
        }
    }

    public void dismiss() {
        this.popup.dismiss();
        // Clearing the content view and listView makes the next show rebuild the list. Any pending
        // resize runnable is dropped, so it cannot reach a dismissed popup.
        this.popup.setContentView(null);
        this.listView = null;
        this.handler.removeCallbacks(this.resizeRunnable);
    }
}
