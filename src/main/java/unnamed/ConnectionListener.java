/*
 * Load callback for emoji support. On error it reports the failure to the manager. On success it
 * installs the metadata repo, builds an EmojiProcessor around it using the manager's callback and
 * glyph checker, and sets the manager's load state to 1. Pending callbacks are moved out under the
 * write lock and then posted to the main handler after the lock is released.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ConnectionListener extends CallbackBase {
	public final EmojiCompatInternal owner;

	public ConnectionListener(EmojiCompatInternal owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable t) {
		owner.manager.onLoadFailed(t);
	}

	@Override
	public final void onConnected(EmojiMetadataRepo repo) {
		EmojiCompatInternal owner = this.owner;
		owner.metadataRepo = repo;
		EmojiManager manager;
		owner.processor = new EmojiProcessor(owner.metadataRepo, (manager = owner.manager).initCallback, manager.glyphChecker, Build.VERSION.SDK_INT >= 34 ? Api34Helper.create() : PreApi34Helper.createDefault());
		EmojiManager target = owner.manager;
		ArrayList pending = new ArrayList<>();
		((ReadWriteLock) target.lock).writeLock().lock();
		try {
			target.loadState = 1;
			pending.addAll(target.pendingCallbacks);
			target.pendingCallbacks.clear();
		} finally {
			((ReadWriteLock) target.lock).writeLock().unlock();
		}
		target.mainHandler.post(new ListenerDispatch(pending, target.loadState, null));
	}
}
