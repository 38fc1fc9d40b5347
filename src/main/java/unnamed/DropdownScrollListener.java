/*
 * A scroll listener bound to a DropdownPopup that ignores onScroll and acts only on scroll-state
 * changes. On each call it reads the host's popup, handler and resize runnable.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

/**
 * When the list starts being dragged, the pending resize runnable runs at once instead of waiting on
 * the handler.
 */
public final class DropdownScrollListener implements AbsListView.OnScrollListener {

    public final DropdownPopup host;

    public DropdownScrollListener(DropdownPopup host) {
        this.host = host;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        DropdownRunnable r = host.resizeRunnable;
        PopupWindow p = host.popup;
        // Only a touch drag triggers this; the idle and fling states do nothing.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            // A popup whose input method mode is NOT_NEEDED is left alone.
            if (p.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED) {
                return;
            }
            if (p.getContentView() != null) {
                // The queued copy is removed before the direct run, so the runnable does not run a
                // second time from the handler later.
                host.handler.removeCallbacks(r);
                r.run();
            }
        }
    }
}
