/*
 * Runnable posted for a media session, which does one of three jobs chosen by the type byte. Type
 * 0 only null-checks the session. Type 1 returns at once if the session is closed. Otherwise it
 * flushes updates, first pushing the player's current snapshot to every controller and to the
 * legacy stub when no message 1 is pending and the position is on the same item, period and ad as
 * the last snapshot. Any other type only flushes pending updates.
 */
package unnamed;

import android.os.RemoteException;

public final class SessionUpdateTask implements Runnable {
    public final byte type;
    public final SessionImpl session;

    public SessionUpdateTask(SessionImpl session, byte type) {
        this.type = type;
        this.session = session;
    }

    @Override
    public final void run() {
        byte type = this.type;
        SessionImpl session = this.session;
        switch (type) {
            case 0:
                {
                    session.getClass();
                    return;
                }
            case 1:
                {
                    Object lock;
                    lock = session.lock;
                    // Only the closed check runs under the session lock; the notification work
                    // that follows runs after the lock is released.
                    synchronized (lock) {
                        if (session.isClosed) {
                            return;
                        }
                    }
                    PlayerSnapshot current = session.player.currentSnapshot();
                    // While message 1 is pending on the callback handler, controllers are not
                    // notified and the task only flushes.
                    if (!session.callbackHandler.hasMessages(1)) {
                        PlayerSnapshot last = session.sessionServiceCompatToken.snapshot;
                        PlaybackPosition position = current.position;
                        // For example, a current and a last snapshot both at item 2, period 2 and
                        // the same ad indices pass the check; item 3 against item 2 does not.
                        int itemIndex = position.itemIndex;
                        PlaybackPosition lastPosition = last.position;
                        // Only notify controllers while the playback position has not moved to another item
                        if (itemIndex == lastPosition.itemIndex && position.periodIndex == lastPosition.periodIndex
                                && position.adGroupIndex == lastPosition.adGroupIndex
                                && position.adIndexInGroup == lastPosition.adIndexInGroup) {
                            CompatHelper controllers = session.callback.controllerManager;
                            ReadOnlyList list = controllers.getControllers();
                            for (int i = 0; i < list.size(); i++) {
                                ControllerInfo controller = (ControllerInfo) list.get(i);
                                controllers.ensureReady();
                                ControllerRecord record = (ControllerRecord) ((RecordMap) controllers.records).get(controller);
                                // Commands 16 and 17 are checked for each controller and passed
                                // into that controller's notifier along with the snapshot.
                                boolean canSeek = controllers.isCommandAvailable(controller, 16);
                                boolean canReadTimeline = controllers.isCommandAvailable(controller, 17);
                                session.dispatchToController(controller, new ControllerNotifier(current, canSeek, canReadTimeline, controller));
                            }
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                // The legacy stub receives the same snapshot; a RemoteException
                                // from it is logged, and the flush below still runs.
                                session.sessionCompat.legacyStub.sendPlayerInfo(0, current, true, true, 0);
                            } catch (RemoteException e) {
                                Helpers.logError("MediaSessionImpl", "Exception in using media1 API", e);
                            }
                        }
                    }
                    // The flush runs whether or not controllers were notified; only a closed
                    // session skips it.
                    session.flushUpdates();
                    return;
                }
            default:
                session.flushUpdates();
                return;
        }
    }
}
