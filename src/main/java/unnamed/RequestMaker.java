package unnamed;

import coil3.ImageLoader;

/**
 * Lazy lookups bound to an owner. Kind 10 (the network fetcher factory): the disk cache of the
 * image loader the fetch runs for, read only when a fetch first needs it.
 */
public final class RequestMaker implements Task {
    public final Object owner;
    public final byte kind;

    public RequestMaker(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 10:
                // The disk cache is read on each invoke, not stored. For this kind, owner must be
                // the ImageLoader.
                return ((ImageLoader) this.owner).getDiskCache();
            default:
                // Only kind 10 is handled; any other kind throws.
                throw new IllegalStateException("RequestMaker kind " + this.kind);
        }
    }
}
