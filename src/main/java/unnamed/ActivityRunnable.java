package unnamed;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import br.com.Zenlara.tv.MainActivity;

/**
 * MainActivity's posted jobs, one per kind: 0 the list panel has slid out; 1 the first update
 * check, 3 s after the first start (onStart runs it from the second start on); 2 hide the banner;
 * 3 hide the navigation hint; 4 hide the category bar; 5 hide the status line; 6 idle timeout:
 * close the list; 7 45 s after onStop: stop the player until the next start re-tunes; 8 12 s after
 * a tune: hide the status when playing, else retry the source; 9 commit the typed channel number;
 * 10 the list has slid in: show the info panel; 11 fit the players beside the list; 12 select the
 * playing row and focus the list; 14 focus the numpad; 15 the second screen ran out of sources;
 * 16 no phone plays the sound any more: re-apply the TV audio mode.
 */
public class ActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public ActivityRunnable(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.listPanel.setVisibility(View.GONE);
                return;
            case 1:
                ((DownloadTask) activity.lazyBackgroundTask.getValue()).refresh();
                return;
            case 2:
                activity.banner.setVisibility(View.GONE);
                return;
            case 3:
                activity.findViewById(2131362095).setVisibility(View.GONE);
                return;
            case 4:
                activity.hideCategoryBar();
                return;
            case 5:
                activity.status.setVisibility(View.GONE);
                return;
            case 6:
                // The list may already be closed when the timeout fires; then nothing else is
                // hidden.
                if (activity.listPanel.getVisibility() == View.VISIBLE) {
                    activity.hideOverlays();
                }
                return;
            case 7: {
                // Still in the background: playback stops, and onStart tunes the channel again.
                if (activity.stopped) {
                    ExoPlayer player = activity.player;
                    if (player != null) {
                        player.stop();
                    }
                    // Set even when no player exists, so the next start still tunes the channel
                    // again.
                    activity.needsReload = true;
                }
                return;
            }
            case 8: {
                ExoPlayer player = activity.player;
                // The job can outlive the player; with no player there is nothing to check or
                // retry.
                if (player == null) {
                    return;
                }
                if (player.getPlaybackState() == Player.STATE_READY) {
                    activity.status.setVisibility(View.GONE);
                } else if (!activity.stopped) {
                    // A retry is skipped while the activity is stopped; kind 7 and the next start
                    // handle that case.
                    activity.tuneSource(activity.currentIndex, activity.sourceIndex, true);
                }
                return;
            }
            case 9: {
                // The typed number is tuned when a channel has it; the entry is cleared either way.
                String entered = activity.numpadBuffer.toString();
                // The buffer is replaced before parsing, so the next key press starts a new entry
                // even when this one fails.
                activity.numpadBuffer = new StringBuilder();
                activity.status.setVisibility(View.GONE);
                Number number = NumberParser.toIntOrNull(entered);
                // Text that does not parse, or a number no channel has, gives -1 and nothing is
                // tuned.
                int index = number != null ? activity.indexOfChannelNumber(number.intValue()) : -1;
                if (index >= 0) {
                    activity.selectChannel(index);
                }
                return;
            }
            case 10:
                activity.findViewById(2131362172).setVisibility(View.VISIBLE);
                return;
            case 11:
                activity.layoutStage();
                return;
            case 12: {
                int index = activity.currentChannelIndex();
                activity.channelAdapter.setSelection(index);
                MainActivity.scheduleChannelRequest(activity, index);
                activity.channels.requestFocus();
                return;
            }
            case 14: {
                View firstKey = activity.findViewById(2131362123);
                // findViewById returns null when the view is not in the layout; focus then stays
                // where it is.
                if (firstKey != null) {
                    firstKey.requestFocus();
                }
                return;
            }
            case 15:
                activity.stopSecondScreen(false, true);
                return;
            case 16:
                activity.setAudioMode(ConnectServer.tvAudioVolume);
                return;
            default:
                // Kinds not listed above, including 13, end here and throw, so a job must never be
                // posted with them.
                throw new IllegalStateException("ActivityRunnable kind " + kind);
        }
    }
}
