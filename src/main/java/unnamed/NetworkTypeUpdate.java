package unnamed;

import java.lang.ref.WeakReference;

/**
 * media3 NetworkTypeObserver's per-listener update: posted (TaskDispatcher kind 26) with a weak
 * reference to the listener, so a listener that is gone is skipped, and the source of the current
 * network type.
 */
public final class NetworkTypeUpdate {
    /** Source of the current C.NETWORK_TYPE_* value. */
    public interface TypeProvider {
        int currentType();
    }

    public final WeakReference<NetworkEventHandler> handlerRef;
    public final TypeProvider typeProvider;

    public NetworkTypeUpdate(NetworkEventHandler handler, TypeProvider typeProvider) {
        // Weak, so a posted update does not keep a released handler and its tracker alive. A
        // cleared reference means the update is skipped.
        this.handlerRef = new WeakReference<>(handler);
        this.typeProvider = typeProvider;
    }
}
