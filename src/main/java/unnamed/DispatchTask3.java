/*
 * Runnable whose byte kind picks one of thirteen actions on an untyped target, which each branch
 * casts to its own type: kinds 0 to 11 each drive a particular UI or scheduler object, and any
 * other value opens a Toolbar's overflow menu. Some kinds re-post this same instance, the
 * auto-scroll on each animation frame and the guide clock every 20 seconds, so one object drives a
 * repeating loop. Any throwable from run leaves unchanged through sneakyThrow.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import br.com.Zenlara.tv.GuideActivity;

import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DispatchTask3 implements Runnable {

    /**
     * Selects the branch in run. The target must have the type that branch casts to, or run fails
     * with ClassCastException.
     */
    public final byte kind;
    public final Object target;

    /**
     * Fixes kind 0 for the controller. The layout argument is not stored.
     */
    public DispatchTask3(FrameLayout layout, VideoPlayerController controller) {
        kind = 0;
        this.target = controller;
    }

    @Override
    public final void run() {
        // Wraps the whole switch so that checked throwables from any branch, such as those
        // rethrown by the kind 11 worker, escape without being declared.
        try {
            byte kind = this.kind;
            // Starts at 1, meaning a refresh is due. Only the 15-second check in kind 7 clears it.
            int refreshDue = 1;
            switch (kind) {
                case 0:
                    {
                        VideoPlayerController controller = (VideoPlayerController) this.target;
                        // Schedules the hide runnable 1.5 seconds later only while the controller
                        // is neither hiding nor released. Otherwise the task does nothing.
                        if (!controller.hiding && !controller.released) {
                            controller.handler.postDelayed(controller.hideRunnable, 1500L);
                        }
                        return;
                    }
                case 1:
                    {
                        ListAutoScroller helper = (ListAutoScroller) this.target;
                        DropDownList view = helper.view;
                        ScrollRamp ramp = helper.ramp;
                        // Frames run only while animating is set. Once it is cleared, the task
                        // stops re-posting itself and the scroll loop ends.
                        if (helper.animating) {
                            // A pending reset restarts the ramp at the current animation time,
                            // with no stop time (-1), frame timing measured from that start, and a
                            // stopValue of 0.5.
                            if (helper.needsReset) {
                                helper.needsReset = false;
                                long startTime = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                                ramp.stopTime = -1L;
                                ramp.deltaTime = startTime;
                                ramp.stopValue = 0.5F;
                            }
                            // Stops once the ramp-down after stopTime has fully elapsed, or when
                            // the helper no longer wants to animate. A stopTime of -1 or 0 never
                            // passes the first test.
                            if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration || !helper.shouldAnimate()) {
                                helper.animating = false;
                            } else {
                                // Delivers a single synthetic ACTION_CANCEL (action 3) event to
                                // the view, once per reset, then recycles it.
                                if (helper.needsCancel) {
                                    helper.needsCancel = false;
                                    long uptimeMillis;
                                    MotionEvent event = MotionEvent.obtain(uptimeMillis = SystemClock.uptimeMillis(),
                                            uptimeMillis, 3, 0.0F, 0.0F, 0);
                                    view.onTouchEvent(event);
                                    event.recycle();
                                }
                                // A deltaTime of zero means the ramp was never started, so there
                                // is no previous frame to measure from.
                                if (ramp.deltaTime == 0L) {
                                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                                }
                                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                                float value = ramp.valueAt(currentAnimationTimeMillis);
                                // Elapsed time runs from the previous frame. deltaTime then
                                // advances to now, so the next frame measures only its own
                                // interval.
                                long elapsed = currentAnimationTimeMillis - ramp.deltaTime;
                                ramp.deltaTime = currentAnimationTimeMillis;
                                // Scale the elapsed time by the ramp curve and the target velocity.
                                int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * ramp.targetVelocity);
                                // The curve 4v−4v² is 0 at value 0 and at value 1, and it peaks at
                                // 1.0 when value is 0.5. For example, 16 ms elapsed at value 0.5
                                // with targetVelocity 2 scrolls by 32, and the int cast truncates
                                // fractions toward zero.
                                helper.listView.scrollListBy(delta);
                                WeakHashMap viewMap = ViewRegistry.viewMap;
                                // Re-posts this same task for the next animation frame, which
                                // keeps the loop going until animating is cleared.
                                view.postOnAnimation(this);
                            }
                        }
                        return;
                    }
                case 2:
                    // Two failures are swallowed only when their message matches exactly: the
                    // IllegalStateException raised after onSaveInstanceState, and the
                    // NullPointerException from a null fragment host. Any other exception, or
                    // those types with another message, is rethrown.
                    try {
                        HostActivity.performBackPressed((HostActivity) this.target);
                    } catch (IllegalStateException e) {
                        if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                            throw e;
                        }
                    } catch (NullPointerException e) {
                        if (!TextUtils.equals(e.getMessage(),
                                "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                            throw e;
                        }
                    }
                    return;
                case 3:
                    {
                        StateDrawable drawable = (StateDrawable) this.target;
                        drawable.setActive(true);
                        drawable.invalidateSelf();
                        return;
                    }
                case 4:
                    {
                        DropDownList list = (DropDownList) this.target;
                        list.hoverRunnable = null;
                        list.drawableStateChanged();
                        return;
                    }
                case 5:
                    {
                        ScrollbarFader fader = (ScrollbarFader) this.target;
                        ValueAnimator animator = fader.fadeAnimator;
                        // Fades out only from state 1 or state 2. A state 1 animator is cancelled
                        // first, state 2 fades directly, and any other state returns untouched.
                        byte state = fader.animationState;
                        if (state != 1) {
                            if (state != 2) {
                                return;
                            }
                        } else {
                            animator.cancel();
                        }
                        // Enters state 3 and animates from the current animated value down to 0
                        // over 500 ms.
                        fader.animationState = 3;
                        animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
                        animator.setDuration(500L);
                        animator.start();
                        return;
                    }
                case 6:
                    {
                        ((Refreshable) this.target).refresh(true);
                        return;
                    }
                case 7:
                    {
                        // Clock tick for the guide screen. It updates the clock label, redraws or
                        // refreshes the programme rows, updates the info text and schedules itself
                        // again.
                        GuideActivity activity = (GuideActivity) this.target;
                        TextView clock = activity.clockLabel;
                        if (clock == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("clockLabel");
                            throw null;
                        }
                        clock.setText(activity.timeFormat.format(new Date()));
                        List channels = activity.channels;
                        // getOrNull gives the channel at selectedIndex, or null. A channel's
                        // programmes come from the shared ActivityHelper map by channel name. A
                        // channel with no entry gets EmptyItems, while no channel leaves list null
                        // and takes the refresh path.
                        Channel channel = (Channel) CollectionUtils.getOrNull(activity.selectedIndex, channels);
                        List list;
                        if (channel != null) {
                            ActivityHelper cache = ActivityHelper.INSTANCE;
                            String id = channel.name;
                            list = (List) ActivityHelper.programmes.get(id);
                            if (list == null) {
                                list = EmptyItems.INSTANCE;
                            }
                        } else {
                            list = null;
                        }
                        // When the stored programme count differs from what is shown, the channel
                        // is rebuilt through showChannel. Otherwise the existing rows are only
                        // rebound, and only when the throttle allows it.
                        if (list != null && list.size() != activity.programmeCount) {
                            activity.showChannel(activity.selectedIndex);
                        } else {
                            ActivityHelper cache = ActivityHelper.INSTANCE;
                            long currentTimeMillis = System.currentTimeMillis();
                            // Refresh the programme list at most every 15 seconds.
                            if (currentTimeMillis - ActivityHelper.lastRefreshTime <= 15000L) {
                                refreshDue = 0;
                            }
                            // The refresh time is shared through ActivityHelper. A gap of exactly
                            // 15000 ms is still skipped, while 15001 ms refreshes.
                            if (refreshDue != 0) {
                                ActivityHelper.lastRefreshTime = currentTimeMillis;
                            }
                            if (refreshDue != 0) {
                                RecyclerView programmes = activity.programmeList;
                                if (programmes == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("programmeList");
                                    throw null;
                                }
                                // Skips the notification while the RecyclerView is computing
                                // layout, because RecyclerView rejects adapter notifications
                                // during that phase.
                                if (!programmes.isComputingLayout()) {
                                    ProgramAdapter adapter = activity.programAdapter;
                                    int size = adapter.items.size();
                                    // Marks every row from 0 to size as changed, with no payload,
                                    // so all visible rows are rebound.
                                    adapter.observable.notifyRangeChanged(0, size, null);
                                }
                            }
                        }
                        TextView info = activity.info;
                        if (info == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("info");
                            throw null;
                        }
                        info.setText(activity.buildInfoText());
                        // Schedules the next tick 20 seconds later on the activity's handler.
                        activity.handler.postDelayed(this, 20000L);
                        return;
                    }
                case 8:
                    ((PendingAction) this.target).perform();
                    return;
                case 9:
                    {
                        SearchAutoComplete textView = (SearchAutoComplete) this.target;
                        // Shows the keyboard only if a show was requested, then clears the request
                        // so it happens once.
                        if (textView.pendingShowSoftInput) {
                            ((InputMethodManager) textView.getContext().getSystemService("input_method")).showSoftInput(textView, 0);
                            textView.pendingShowSoftInput = false;
                        }
                        return;
                    }
                case 10:
                    {
                        // The gap check itself is internal to the layout manager: its spans are
                        // assigned again and laid out anew.
                        ((StaggeredGridLayoutManager) this.target).invalidateSpanAssignments();
                        return;
                    }
                case 11:
                    {
                        // Worker loop. Under the scheduler lock it counts the call and takes a
                        // task, then runs tasks one after another on this thread, each under its
                        // own thread name, until none is left.
                        TaskScheduler scheduler = (TaskScheduler) this.target;
                        WorkTask task;
                        synchronized (scheduler) {
                            scheduler.runCallCount++;
                            // A null task means there is nothing to run, and the worker returns at
                            // once.
                            task = scheduler.awaitTaskToRun();
                        }
                        if (task != null) {
                            Thread thread = Thread.currentThread();
                            // Keeps the original thread name, which is restored on every exit
                            // path.
                            String name = thread.getName();
                            while (true) {
                                WorkTask current = task;
                                Throwable failure;
                                // A failure in naming, logging, running or rescheduling leaves
                                // this block with failure set, and control passes to the failure
                                // handling below it.
                                runFailed: {
                                    Logger logger;
                                    WorkQueue queue;
                                    boolean loggable;
                                    long nanoTime;
                                    try {
                                        thread.setName(current.name);
                                        logger = ((TaskScheduler) this.target).logger;
                                        queue = current.queue;
                                        // Timing is taken only when FINE logging is on. A nanoTime
                                        // of -1 marks that no timing was taken.
                                        loggable = logger.isLoggable(Level.FINE);
                                        if (loggable) {
                                            nanoTime = System.nanoTime();
                                            TaskLog.log(logger, current, queue, "starting");
                                        } else {
                                            nanoTime = -1L;
                                        }
                                    } catch (Throwable t) {
                                        failure = t;
                                        break runFailed;
                                    }
                                    long delay;
                                    try {
                                        // runOnce returns the delay passed to afterRun. If it
                                        // throws, that throwable becomes the failure, unless
                                        // logging the failure also throws, in which case the
                                        // logging error replaces it.
                                        delay = current.runOnce();
                                    } catch (Throwable t) {
                                        if (loggable) {
                                            try {
                                                TaskLog.log(logger, current, queue,
                                                        "failed a run in " + TaskLog.formatDuration(System.nanoTime() - nanoTime));
                                            } catch (Throwable logFailure) {
                                                failure = logFailure;
                                                break runFailed;
                                            }
                                        }
                                        failure = t;
                                        break runFailed;
                                    }
                                    if (loggable) {
                                        try {
                                            TaskLog.log(logger, current, queue, "finished run in " + TaskLog.formatDuration(System.nanoTime() - nanoTime));
                                        } catch (Throwable t) {
                                            failure = t;
                                            break runFailed;
                                        }
                                    }
                                    try {
                                        TaskScheduler owner = (TaskScheduler) this.target;
                                        // Reports the run with its delay and takes the next task
                                        // in one hold of the scheduler lock, so no other
                                        // synchronized scheduler call interleaves between them.
                                        synchronized (owner) {
                                            owner.afterRun(current, delay, true);
                                            task = owner.awaitTaskToRun();
                                        }
                                    } catch (Throwable t) {
                                        failure = t;
                                        break runFailed;
                                    }
                                    // No next task ends the loop with the name restored. Otherwise
                                    // the loop runs the new task.
                                    if (task == null) {
                                        thread.setName(name);
                                        return;
                                    }
                                    continue;
                                }
                                try {
                                    TaskScheduler owner = (TaskScheduler) this.target;
                                    synchronized (owner) {
                                        // A failed run is reported under the lock with delay -1
                                        // and a false flag before the failure is handled.
                                        owner.afterRun(current, -1L, false);
                                    }
                                    // An InterruptedException is absorbed by setting this thread's
                                    // interrupt flag again and returning normally. Any other
                                    // throwable is rethrown after the name is restored.
                                    if (!(failure instanceof InterruptedException)) {
                                        throw failure;
                                    }
                                    Thread.currentThread().interrupt();
                                } catch (Throwable t) {
                                    thread.setName(name);
                                    throw t;
                                }
                                thread.setName(name);
                                return;
                            }
                        }
                        return;
                    }
                default:
                    {
                        ((Toolbar) this.target).showOverflowMenu();
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public DispatchTask3(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable is thrown as is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
