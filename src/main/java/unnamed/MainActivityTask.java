/*
 * Runs one fixed operation against a MainActivity, chosen by the kind byte given at construction.
 * Most kinds call an activity method and return Unit; the rest return looked-up views, helper
 * objects or playback state. Kind 8 builds a ViewStateBinder fed by a kind 17 task, which reports
 * whether the main player is playing. Kind 22 hands work to the activity's handler instead of
 * doing it in the call.
 */
package unnamed;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import br.com.Zenlara.tv.MainActivity;

import java.util.List;
import java.util.Objects;
import kotlin.Unit;

/**
 * One Task per kind. Action kinds return Unit.INSTANCE; the others return views or values.
 * Several kinds repeat the same action.
 */
public final class MainActivityTask implements Task {
    public final byte kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, byte b) {
        this.kind = b;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object result = null;
        Unit unit2 = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        // Kinds 0, 18 and 27 all show the channel list, 1 and 20 show the about dialog, and 4 and
        // 21 finish the activity. Kind 29 and any byte not listed fall to default and step forward
        // one channel.
        switch (kind) {
            case 0: {
                mainActivity.showChannelList();
                return unit2;
            }
            case 1: {
                mainActivity.showAboutDialog();
                return unit2;
            }
            case 2: {
                // name and stream host of the channel playing on the second screen
                PlayerController2 controller = mainActivity.secondaryScreen;
                if (controller != null) {
                    ExoPlayer player;
                    // Returns null unless split screen is active and the secondary player exists
                    // and is playing. With a channel, the result is a Pair2 of its name and the
                    // host of the selected source; the host is null when no source is found at
                    // streamIndex or its URL is null.
                    if (!mainActivity.splitScreenActive || (player = controller.player) == null || !player.isPlaying()) {
                        controller = null;
                    }
                    if (controller != null) {
                        Channel channel = controller.channel;
                        if (channel != null) {
                            String name = channel.name;
                            List streams = channel.sources;
                            SourceInfo stream = (SourceInfo) CollectionUtils.getOrNull(controller.streamIndex, streams);
                            if (stream != null) {
                                String url = stream.url;
                                if (url != null) {
                                    result = Uri.parse(url).getHost();
                                }
                            }
                            result = new Pair2(name, result);
                        }
                    }
                }
                return result;
            }
            case 3: {
                PlayerView playerView = mainActivity.playerView;
                // An unset playerView throws rather than yielding a list without it; the other two
                // views are found by resource id and may be null.
                if (playerView == null) {
                    NullStrings.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                return ArrayUtils.listOf(new View[]{playerView, mainActivity.findViewById(2131362149), mainActivity.findViewById(2131362104)});
            }
            case 4: {
                mainActivity.finish();
                return unit2;
            }
            case 5: {
                return (TextView) mainActivity.findViewById(2131362175);
            }
            case 6: {
                return (LinearLayout) mainActivity.findViewById(2131362076);
            }
            case 7: {
                mainActivity.startSecondScreen();
                return unit2;
            }
            case 8: {
                // The binder's second argument is a kind 17 task, which answers whether the main
                // player is playing.
                return new ViewStateBinder(Objects.requireNonNull(mainActivity.findViewById(2131362196)), new MainActivityTask(mainActivity, (byte) 17));
            }
            case 9: {
                return new DownloadTask(mainActivity, new MainActivityAction(mainActivity, (byte) 3));
            }
            case 10: {
                return mainActivity.findViewById(2131362172);
            }
            case 11: {
                return (TextView) mainActivity.findViewById(2131362174);
            }
            case 12: {
                return (TextView) mainActivity.findViewById(2131362173);
            }
            case 13: {
                mainActivity.restorePreviousChannel();
                return unit2;
            }
            case 14: {
                // Does nothing when no player exists; otherwise it pauses and then stops the
                // player.
                ExoPlayer audioSessionHolder = mainActivity.player;
                if (audioSessionHolder != null) {
                    audioSessionHolder.setPlayWhenReady(false);
                    ExoPlayer audioSessionHolder2 = mainActivity.player;
                    if (audioSessionHolder2 == null) {
                        NullStrings.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    audioSessionHolder2.stop();
                }
                return unit2;
            }
            case 15: {
                // Does nothing once the activity is finishing or destroyed. Otherwise playback
                // stops and a non-cancelable dialog says playback ended because the account
                // started playing on another device.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    ExoPlayer audioSessionHolder = mainActivity.player;
                    if (audioSessionHolder != null) {
                        audioSessionHolder.setPlayWhenReady(false);
                        ExoPlayer audioSessionHolder2 = mainActivity.player;
                        if (audioSessionHolder2 == null) {
                            NullStrings.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                        audioSessionHolder2.stop();
                    }
                    new AlertDialog.Builder(mainActivity).setTitle("Reprodução Encerrada").setMessage("Sua conta iniciou a reprodução em outro aparelho.").setCancelable(false).setPositiveButton("OK", null).show();
                }
                return unit2;
            }
            case 16: {
                mainActivity.openGuide();
                return unit2;
            }
            case 17: {
                ExoPlayer audioSessionHolder = mainActivity.player;
                // Returns false when no player exists.
                return Boolean.valueOf(audioSessionHolder != null && audioSessionHolder.isPlaying());
            }
            case 18: {
                mainActivity.showChannelList();
                return unit2;
            }
            case 19: {
                mainActivity.stopSecondScreen(true, false);
                return unit2;
            }
            case 20: {
                mainActivity.showAboutDialog();
                return unit2;
            }
            case 21: {
                mainActivity.finish();
                return unit2;
            }
            case 22: {
                // Posts to the activity's handler, so the work runs later from its message queue,
                // not inside this call.
                mainActivity.handler.post(new MainActivityRunnable(mainActivity, (byte) 15));
                return unit2;
            }
            case 23: {
                mainActivity.showChannelMenu();
                return unit2;
            }
            case 24: {
                mainActivity.hideOverlays();
                return unit2;
            }
            case 25: {
                ActivityHelper.apply(mainActivity);
                return unit2;
            }
            case 26: {
                ExoPlayer audioSessionHolder = mainActivity.player;
                if (audioSessionHolder == null) {
                    // Unlike kind 14, a missing player throws here.
                    NullStrings.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                TrackMenu.showDefaultTrackDialog(mainActivity, audioSessionHolder);
                return unit2;
            }
            case 27: {
                mainActivity.showChannelList();
                return unit2;
            }
            case 28: {
                mainActivity.stepChannel(-1);
                return unit2;
            }
            default: {
                mainActivity.stepChannel(1);
                return unit2;
            }
        }
    }

    /** Kind 3: the views the stage (CueTimeline) scales with the list panel. */
    public final List getViews() {
        // The cast holds only for kinds that return a List, such as 3.
        return (List) invoke();
    }

    /** Kind 22: the second screen has played out all its sources. */
    public final void onFinished() {
        // The Unit result is discarded.
        invoke();
    }
}
