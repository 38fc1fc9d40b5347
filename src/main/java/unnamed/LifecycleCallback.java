package unnamed;

/**
 * Ties a suspended call to a lifecycle. start registers this observer, complete unregisters it,
 * and destruction cancels the call.
 */
public final class LifecycleCallback implements RequestLifecycle, StateObserver {
   public final SuspendedCall callback;
   public final LifecycleHost dispatcher;

   public LifecycleCallback(LifecycleHost dispatcher, SuspendedCall callback) {
      super();
      this.dispatcher = dispatcher;
      this.callback = callback;
   }

   @Override
   public final Object awaitStarted(LayoutContext executionerImpl) {
      return CoroutineBuilders.awaitStarted(this.dispatcher, executionerImpl);
   }

   @Override
   public final void complete() {
      // Must be called once the request ends, or the observer stays registered with the
      // dispatcher.
      this.dispatcher.removeObserver(this);
   }

   @Override
   public final void assertActive() {
   }

   @Override
   public final void onCreate(StateOwner owner) {
   }

   @Override
   public final void onDestroy(StateOwner owner) {
      // Cancelled with a null cause.
      this.callback.cancel(null);
   }

   @Override
   public final void onPause(StateOwner owner) {
   }

   @Override
   public final void onResume(StateOwner owner) {
   }

   @Override
   public final void onStart(StateOwner owner) {
   }

   @Override
   public final void onStop(StateOwner owner) {
   }

   @Override
   public final void start() {
      this.dispatcher.addObserver(this);
   }
}
