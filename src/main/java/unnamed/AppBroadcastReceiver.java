/*
 * One receiver class serves several unrelated broadcast targets. The type byte fixed at
 * construction decides how the payload is cast and what onReceive does with it. Type 0 and any
 * unlisted type hand the work to the payload's executor rather than doing it in onReceive. Type 1
 * forwards to a plain callback, type 2 recomputes audio capabilities, and type 3 passes media
 * button key events to a session controller.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.view.KeyEvent;

import java.util.List;
import java.util.Objects;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final byte type;
    public final Object payload;

    public AppBroadcastReceiver(Object obj, byte type) {
        this.type = type;
        this.payload = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        KeyEvent keyEvent;
        List list;
        Object obj = this.payload;
        byte type = this.type;
        // A payload that does not match the type's expected class fails with ClassCastException at
        // the cast in that case.
        switch (type) {
            case 0:
                DeviceWatcher watcher = (DeviceWatcher) obj;
                watcher.executor.execute(new DeviceWatcherTask(watcher, (byte) 2));
                break;
            case 1:
                ((BroadcastTarget) obj).onBroadcast();
                break;
            case 2:
                CapabilitiesReceiver receiver = (CapabilitiesReceiver) obj;
                // The sticky broadcast delivered at registration is skipped, so capabilities are
                // recomputed only for changes that arrive later.
                if (!isInitialStickyBroadcast()) {
                    list = receiver.audioDevices();
                    receiver.onNewAudioCapabilities(androidx.media3.exoplayer.audio.AudioCapabilities.getCapabilities(context, (androidx.media3.common.AudioAttributes) receiver.audioAttributes, (AudioDeviceInfo) receiver.routedDevice));
                }
                break;
            case 3:
                // Intents with any other action, or media button intents that carry no key event,
                // are ignored.
                if (Objects.equals(intent.getAction(), "android.intent.action.MEDIA_BUTTON") && (keyEvent = MediaIntents.getKeyEvent(intent)) != null) {
                    ((MediaButtonHandler) obj).session.getController().dispatchMediaButtonEvent(keyEvent);
                    break;
                }
                break;
            // Types 4 and above, and negative types, all land here and run a ReceiveTask of kind 1
            // that holds this receiver and the context.
            default:
                ((AsyncHandler) obj).executor.execute(new ReceiveTask(this, context, (byte) 1));
                return;
        }
    }
}
