/*
 * Forwards a child media source's refresh to the owning CompositeSource, together with the payload
 * given at construction.
 */
package unnamed;

public final class ListenerBinding implements SourceCallback {
   public final Object payload;
   public final CompositeSource owner;

   public ListenerBinding(CompositeSource owner, Object payload) {
      super();
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void onSourceRefreshed(androidx.media3.exoplayer.source.MediaSource timeline, Source2 manifest) {
      this.owner.onChildSourceRefreshed(this.payload, timeline, manifest);
   }
}
