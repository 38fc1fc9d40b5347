package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView.SmoothScroller as the ViewFlinger copy reads it: running, pending (waiting for its
 * first step) and the target position, taken from the scroller when read; stop and onScrolled (the
 * library's onAnimation step, after handing on a changed target position) run on the scroller itself.
 */
public final class SmoothScroller {
    public final LayoutRef layoutRef;
    public final RecyclerView.SmoothScroller scroller;
    public boolean running;
    public boolean pending;
    public int targetPosition;

    public SmoothScroller(LayoutRef layoutRef, RecyclerView.SmoothScroller scroller) {
        this.layoutRef = layoutRef;
        this.scroller = scroller;
        read();
    }

    public void read() {
        this.running = scroller.isRunning();
        this.pending = scroller.isPendingInitialRun();
        this.targetPosition = scroller.getTargetPosition();
    }

    public void stop() {
        FlingRecyclerView.call(RecyclerView.SmoothScroller.class, "stop", new Class<?>[0], scroller);
        layoutRef.refresh();
    }

    public void onScrolled(int dx, int dy) {
        if (targetPosition != scroller.getTargetPosition()) {
            scroller.setTargetPosition(targetPosition);
        }
        FlingRecyclerView.call(RecyclerView.SmoothScroller.class, "onAnimation",
                new Class<?>[]{int.class, int.class}, scroller, dx, dy);
        layoutRef.refresh();
    }
}
