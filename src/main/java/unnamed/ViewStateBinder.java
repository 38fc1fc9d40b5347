package unnamed;

import android.view.View;

/** ChannelViews under the name MainActivityTask builds it with. */
public final class ViewStateBinder extends ChannelViews {
    /**
     * Adds nothing: both arguments go straight to ChannelViews.
     */
    public ViewStateBinder(View root, Task playing) {
        super(root, playing);
    }
}
