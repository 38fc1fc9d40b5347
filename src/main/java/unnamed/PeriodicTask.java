/*
 * A runnable whose type byte selects one of four jobs on a MainActivity. Each job reposts itself
 * on the activity's handler, so a single post starts a repeating loop: type 0 runs hourly, 1 every
 * 20 s, 2 every 2 minutes, and any other value every 2 s. Type 0 drives a lazily created
 * background download, 1 refreshes the visible channel list and banner, 2 launches an IO
 * coroutine, and the default case is a playback stall watchdog. The throttle timestamp in type 1
 * is static and shared by all instances.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import br.com.Zenlara.tv.FastApp;
import br.com.Zenlara.tv.MainActivity;

import java.util.List;

public final class PeriodicTask implements Runnable {

    public final byte taskType;
    public final MainActivity activity;

    public PeriodicTask(MainActivity mainActivity, byte type) {
        this.taskType = type;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        byte type = this.taskType;
        String sourceUrl = null;
        int shouldRefresh = 1;

        switch (type) {
            case 0:
                MainActivity activity = this.activity;
                Logger lazyTask = activity.lazyBackgroundTask;
                // Nothing starts once the task is done, and a task that is already running is not
                // started again.
                if (!((DownloadTask) lazyTask.getValue()).done) {
                    DownloadTask task = (DownloadTask) lazyTask.getValue();
                    if (!task.running && !task.done) {
                        task.refresh();
                    }
                }
                // 3600000 ms is one hour; the task is rescheduled even when it did nothing.
                activity.handler.postDelayed(this, 3600000L);
                return;

            case 1:
                MainActivity activity2 = this.activity;
                long currentTimeMillis = System.currentTimeMillis();
                // refresh at most once every 15 s
                if (currentTimeMillis - ActivityHelper.lastRefreshTime <= 15000L) shouldRefresh = 0;
                // The timestamp moves only when a refresh happens. For example, with the last
                // refresh at 10000, a tick at 24000 (14000 ms later) is skipped, and a tick at
                // 26000 (16000 ms later) refreshes and stores 26000.
                if (shouldRefresh != 0) ActivityHelper.lastRefreshTime = currentTimeMillis;

                if (shouldRefresh != 0) {
                    View view = activity2.listPanel;
                    if (view == null) {
                        // A lateinit-style guard that throws if listPanel was never set.
                        Intrinsics.throwUninitializedPropertyAccessException("listPanel");
                        throw null;
                    }

                    if (view.getVisibility() == View.VISIBLE) {
                        ImageListAdapter adapter = activity2.channelAdapter;
                        int size = adapter.items.size();
                        Object payload = CommonUtil.PROGRESS_PAYLOAD;
                        // Every item is notified with the progress payload, so the adapter can
                        // update items partially instead of fully rebinding them.
                        adapter.observable.notifyItemRangeChanged(0, size, payload);
                        MainActivity.scheduleChannelRequest(activity2, activity2.selectedIndex);
                    }

                    View banner = activity2.banner;
                    if (banner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("banner");
                        throw null;
                    }

                    if (banner.getVisibility() == View.VISIBLE) {
                        activity2.updateBannerDetails();
                    }
                }

                // Rescheduled every 20 s whether or not the throttle allowed a refresh.
                activity2.handler.postDelayed(this, 20000L);
                return;

            case 2:
                MainActivity activity3 = this.activity;
                // The job runs in the activity's coroutine scope on the IO dispatcher, so its work
                // stays off the main thread.
                CoroutineBuilders.launch(AndroidUtil.scopeOf(activity3), Dispatchers.IO, new MainActivityJob(activity3, null, (byte) 2), 2);
                activity3.handler.postDelayed(this, 120000L);
                return;

            default:
                MainActivity activity4 = this.activity;
                ExoPlayer player = activity4.player;
                // With no player, the check is skipped, but the loop still reschedules below.
                if (player != null) {
                    long position = player.getCurrentPosition();
                    long elapsedRealtime = SystemClock.elapsedRealtime();

                    // A position more than 1 s behind the mark, for example after a seek back,
                    // pulls the mark down. With mark 60000 and position 58000, 58000 < 59000, so
                    // the mark becomes 58000 and progress is measured from there.
                    if (position < activity4.pendingSeekPosition - 1000L) {
                        activity4.pendingSeekPosition = position;
                    }

                    ExoPlayer player2 = activity4.player;
                    if (player2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }

                    // Progress is counted only above mark + 500 ms while the player is playing;
                    // any other state is a stall candidate.
                    if (!player2.isPlaying() || position <= activity4.pendingSeekPosition + 500L) {
                        // Stall timing runs only while switchPending is set, playWhenReady is true
                        // and the state is not 1 (Player.STATE_IDLE). Each other branch clears
                        // stallStartedAt.
                        if (activity4.switchPending) {
                            ExoPlayer player3 = activity4.player;
                            if (player3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("player");
                                throw null;
                            }

                            if (player3.getPlayWhenReady()) {
                                ExoPlayer player4 = activity4.player;
                                if (player4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("player");
                                    throw null;
                                }

                                if (player4.getPlaybackState() != 1) {
                                    long lastTouchTime = activity4.stallStartedAt;
                                    // Zero means no stall is being timed, so the first stalled
                                    // tick records the start time.
                                    if (lastTouchTime == 0) {
                                        activity4.stallStartedAt = elapsedRealtime;
                                        lastTouchTime = elapsedRealtime;
                                    }

                                    // picture frozen for 12 s: retry the source or move on to the next one
                                    if (elapsedRealtime - lastTouchTime >= 12000L) {
                                        // The start time is reset so that the next recovery waits
                                        // another full 12 s.
                                        activity4.stallStartedAt = elapsedRealtime;
                                        Log.w("FastTV", "imagem congelada: recuperando");
                                        Channel ch = (Channel) CollectionUtils.getOrNull(activity4.currentIndex, activity4.channels2);
                                        if (ch != null) {
                                            List sources = ch.sources;
                                            String channelName = activity4.channelMode(ch);
                                            FastApp app = Analytics.app;
                                            String channelId = ch.name;
                                            SourceInfo source = (SourceInfo) CollectionUtils.getOrNull(activity4.sourceIndex, sources);
                                            if (source != null) {
                                                sourceUrl = source.url;
                                            }
                                            // The source is reported 1-based, with an empty string
                                            // when there is no URL.
                                            Analytics.reportEvent(channelName, channelId, sourceUrl == null ? "" : sourceUrl, activity4.sourceIndex + 1, "congelou por 12 s");

                                            int retries = activity4.sourceRetries;
                                            // While sourceRetries is below 8, the same source is
                                            // counted and retuned. After that, each stall moves to
                                            // the next source, wrapping to index 0 after the last
                                            // one. The counter goes back to zero only when
                                            // progress is seen.
                                            if (retries < 8) {
                                                activity4.sourceRetries = retries + 1;
                                                activity4.tuneSource(activity4.currentIndex, activity4.sourceIndex, true);
                                            } else {
                                                int nextIdx = activity4.sourceIndex + 1;
                                                if (nextIdx < sources.size()) {
                                                    activity4.tuneSource(activity4.currentIndex, activity4.sourceIndex + 1, true);
                                                } else {
                                                    activity4.tuneSource(activity4.currentIndex, 0, true);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    activity4.stallStartedAt = 0L;
                                }
                            } else {
                                activity4.stallStartedAt = 0L;
                            }
                        } else {
                            activity4.stallStartedAt = 0L;
                        }
                    } else {
                        // Progress counts as playing past mark + 500 ms. For example, with mark
                        // 10000 and position 10600, the mark moves to 10600 and the retry count
                        // and stall timer clear.
                        activity4.pendingSeekPosition = position;
                        activity4.retryStartTime = elapsedRealtime;
                        activity4.sourceRetries = 0;
                        activity4.stallStartedAt = 0L;
                    }
                }

                // 2 s between watchdog ticks.
                activity4.handler.postDelayed(this, 2000L);
                return;
        }
    }
}
