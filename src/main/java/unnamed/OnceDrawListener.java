/*
 * Runs a Runnable once, just before the view's next draw, and then unregisters itself. If the view
 * detaches first, it unregisters without running.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnceDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public ViewTreeObserver mViewTreeObserver;
    public final Runnable mWhenDrawn;
    public final View mView;

    public OnceDrawListener(View view, Runnable runnable) {
        this.mView = view;
        this.mViewTreeObserver = view.getViewTreeObserver();
        this.mWhenDrawn = runnable;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // The view's observer can change on attach, so the stored one is refreshed. That keeps
        // removal aimed at the observer that holds this listener.
        this.mViewTreeObserver = v.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // A stored observer that is no longer alive cannot be used, so removal falls back to the
        // view's current observer.
        if (this.mViewTreeObserver.isAlive()) {
            this.mViewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.mView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.mView.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final boolean onPreDraw() {
        if (this.mViewTreeObserver.isAlive()) {
            this.mViewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.mView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.mView.removeOnAttachStateChangeListener(this);
        this.mWhenDrawn.run();
        // Returning true lets this draw pass go ahead.
        return true;
    }
}
