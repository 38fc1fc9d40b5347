/*
 * Ties a Coil image request to an Android Lifecycle. start() registers the object as a lifecycle
 * observer and complete() unregisters it, so the two are meant to be paired. While it is
 * registered, a destroy event cancels the request's Job. awaitStarted suspends until the lifecycle
 * has started, using Coil's helper, and the other lifecycle callbacks and assertActive do nothing.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import coil3.request.RequestDelegate;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public final class LifecycleCallback implements RequestDelegate, DefaultLifecycleObserver {
   public final Job callback;
   public final Lifecycle dispatcher;

   public LifecycleCallback(Lifecycle dispatcher, Job callback) {
      super();
      this.dispatcher = dispatcher;
      this.callback = callback;
   }

   @Override
   public final Object awaitStarted(Continuation executionerImpl) {
      return coil3.util.LifecyclesKt.awaitStarted(this.dispatcher, executionerImpl);
   }

   @Override
   public final void complete() {
      this.dispatcher.removeObserver(this);
   }

   @Override
   public final void assertActive() {
   }

   @Override
   public final void onCreate(LifecycleOwner owner) {
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      // A null cause makes the Job use its default cancellation exception.
      this.callback.cancel(null);
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
   }

   @Override
   public final void start() {
      this.dispatcher.addObserver(this);
   }
}
