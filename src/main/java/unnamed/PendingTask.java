/*
 * Runs a handed-over Runnable on the next frame of an activity's decor view, then detaches itself
 * as a draw listener. execute stores the runnable and triggers a draw, and onDraw runs the
 * runnable and clears it. Once the activity's draw state is ready, or once the ten-second deadline
 * has passed with nothing pending, it posts itself so that run removes the listener.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class PendingTask implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
   public Runnable pendingRunnable;
   public final MenuHost activity;
   public final long deadline;
   public boolean drawPending;

   public PendingTask(MenuHost activity) {
      super();
      this.activity = activity;
      // The deadline uses the uptime clock and falls ten seconds after construction.
      this.deadline = SystemClock.uptimeMillis() + 10000L;
      this.drawPending = false;
   }

   @Override
   public final void execute(Runnable runnable) {
      this.pendingRunnable = runnable;
      View decor = this.activity.getWindow().getDecorView();
      if (this.drawPending) {
         // invalidate may only be called on the main thread, so other threads use postInvalidate.
         if (Looper.myLooper() == Looper.getMainLooper()) {
            decor.invalidate();
         } else {
            decor.postInvalidate();
         }
      } else {
         decor.postOnAnimation(new TaskDispatcher(this, (byte) 8));
      }
   }

   @Override
   public final void onDraw() {
      Runnable runnable = this.pendingRunnable;
      if (runnable != null) {
         runnable.run();
         // Cleared after running so that a later frame does not run the same task again.
         this.pendingRunnable = null;
         DrawState drawState = this.activity.drawState;
         boolean ready;
         synchronized (drawState.lock) {
            ready = drawState.ready;
         }

         if (ready) {
            this.drawPending = false;
            // Removal goes through a posted run instead of happening here, because
            // ViewTreeObserver does not allow removing an OnDrawListener from inside onDraw.
            this.activity.getWindow().getDecorView().post(this);
         }
      } else if (SystemClock.uptimeMillis() > this.deadline) {
         this.drawPending = false;
         this.activity.getWindow().getDecorView().post(this);
      }
   }

   @Override
   public final void run() {
      this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
   }
}
