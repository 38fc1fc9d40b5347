/*
 * Base Activity that exposes a LifecycleStateRegistry as its androidx Lifecycle and routes key
 * events through androidx KeyEventDispatcher. For key events, view-level listeners on the decor
 * view get the first chance. Plain key events then go back through superDispatchKeyEvent to the
 * standard Activity handling, while shortcut events fall back to the Activity default directly.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public abstract class LifecycleActivity extends Activity implements LifecycleHost, androidx.lifecycle.LifecycleOwner, androidx.core.view.KeyEventDispatcher.Component {
    public final LifecycleStateRegistry lifecycleRegistry = new LifecycleStateRegistry(this);

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The getClass calls act as null checks: a null event or decor view throws a
        // NullPointerException here.
        event.getClass();
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        if (androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
            return true;
        }
        // The dispatcher calls superDispatchKeyEvent on this component when neither view listeners
        // nor the decor view consume the event.
        return androidx.core.view.KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        event.getClass();
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        if (androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override // androidx.core.view.KeyEventDispatcher.Component
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        keyEvent.getClass();
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ReportFragment forwards the Activity's lifecycle callbacks as lifecycle events.
        androidx.lifecycle.ReportFragment.injectIfNeededIn(this);
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        LifecycleStateRegistry registry = this.lifecycleRegistry;
        // The state is moved to CREATED before super saves the instance state, so observers see
        // the lower state while it is saved.
        registry.checkMainThread("setCurrentState");
        registry.moveToState(androidx.lifecycle.Lifecycle.State.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
