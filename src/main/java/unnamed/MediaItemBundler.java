package unnamed;

import android.os.Bundle;

public final class MediaItemBundler implements StubTask {
    public final Bundle bundle;
    public final long timestamp;

    public MediaItemBundler(Bundle bundle, long timestamp) {
        this.bundle = bundle;
        this.timestamp = timestamp;
    }

    @Override
    public final Object handle(SessionCore session, SessionController controller, int sequence) {
        Bundle bundle = this.bundle;
        MediaEntry item;
        try {
            item = MediaEntry.fromBundle(controller.version, bundle);
        } catch (RuntimeException e) {
            LogUtil.warn("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
            return FutureUtil.failed(e);
        }
        return session.setItems(controller, ItemList.of(item), 0, this.timestamp);
    }
}
