/*
 * Base for popup menu presenters: it sends list item clicks back to the owning menu and measures
 * list content width for popup sizing. Subclasses supply anchoring, offsets, gravity, modality and
 * dismiss handling through the abstract setters. addMenu and initMenu do nothing here, and both
 * selection callbacks return false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPresenterBase implements Dismissible, MenuPresenterCallback, AdapterView.OnItemClickListener {

    public Rect popupBounds;

    public void addMenu(MenuBuilderRef menuBuilderRef) {
    }

    @Override
    public final void initMenu(Context context, MenuBuilderRef menuBuilderRef) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuEntry menuEntry) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // A list with headers or footers wraps its adapter in HeaderViewListAdapter, so the inner
        // adapter carrying the menu is unwrapped. The item is still fetched through the outer
        // adapter, which accounts for header rows in position i.
        Adapter adapter = (ListAdapter) adapterView.getAdapter();
        MenuBuilderRef menuBuilderRef;
        if (adapter instanceof HeaderViewListAdapter) {
            menuBuilderRef = ((MenuBuilderHolder) ((HeaderViewListAdapter) adapter).getWrappedAdapter()).menu;
        } else {
            menuBuilderRef = ((MenuBuilderHolder) adapter).menu;
        }
        // Submenu presenters pass 4 as the action flag, and all others pass 0.
        menuBuilderRef.performItemAction((MenuItem) adapter.getItem(i), this, this instanceof SubMenuKind ? 4 : 0);
    }

    @Override
    public final boolean onSubMenuSelected(MenuEntry menuEntry) {
        return false;
    }

    public abstract void setAnchorView(View view);

    public abstract void setDropDownGravity(int i);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setModal(boolean z);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int i);

    /**
     * Returns the widest item's natural width, measured with unspecified specs, capped at i. It
     * stops as soon as one item reaches the cap. A view is reused only across consecutive items of
     * the same type, with one lazily made FrameLayout parent. Example: widths 120, 300, 200 with
     * cap 250 return 250 at the second item; with cap 400 they return 300.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int i) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int i2 = 0;
        int i3 = 0;
        View view = null;
        FrameLayout frameLayout = null;
        for (int i4 = 0; i4 < count; i4++) {
            int itemViewType = listAdapter.getItemViewType(i4);
            if (itemViewType != i3) {
                view = null;
                i3 = itemViewType;
            }
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(i4, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > i2) {
                i2 = measuredWidth;
            }
        }
        return i2;
    }
}
