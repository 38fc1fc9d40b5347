package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

/**
 * When the list starts being dragged, the pending pp0 runnable runs at once instead of waiting on
 * the handler.
 */
public final class rp0 implements AbsListView.OnScrollListener {

    public final DropdownPopup a;

    public rp0(DropdownPopup host) {
        this.a = host;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        DropdownPopup host = this.a;
        DropdownRunnable r = host.resizeRunnable;
        PopupWindow p = host.popup;
        // 1 is SCROLL_STATE_TOUCH_SCROLL.
        if (scrollState == 1) {
            // Nothing is done while the popup does not need the input method.
            if (p.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED) {
                return;
            }
            if (p.getContentView() != null) {
                // Removed first so the runnable does not run a second time from the queue.
                host.handler.removeCallbacks(r);
                r.run();
            }
        }
    }
}
