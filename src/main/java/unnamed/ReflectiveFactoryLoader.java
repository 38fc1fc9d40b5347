package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * media3 DefaultMediaSourceFactory.DelegateFactoryLoader's supplier for a factory class with a
 * no-argument constructor (kind 0, RTSP): each get() makes a new instance by reflection.
 */
public final class ReflectiveFactoryLoader implements FactorySupplier {
    public final Class<? extends MediaSource.Factory> type;
    public final byte kind;

    public ReflectiveFactoryLoader(Class<? extends MediaSource.Factory> type, byte kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public MediaSource.Factory get() {
        try {
            // Needs a public no-argument constructor; every call makes a fresh factory and none is
            // cached.
            return type.getConstructor().newInstance();
        } catch (Exception e) {
            // Any reflective failure, including an exception thrown by the constructor, surfaces
            // unchecked with the cause kept.
            throw new IllegalStateException(e);
        }
    }
}
