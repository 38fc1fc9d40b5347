/*
 * Routes Media3 player callbacks to one of several owners, chosen by the byte kind given at
 * construction: 0 an OpeningMonitor, 1 a MainActivity, 2 a PlayerActivity, 3 a PlayerController2,
 * 4 a ControlsRefresher, and any other value an ExoPlayer itself. Each overridden callback
 * switches on kind, casts owner to that type, and then reads and writes the owner's fields
 * directly (counters, flags, handler runnables, views), so the owner and this listener share that
 * state. The playback-state and error callbacks drive retries, source switching and end-of-content
 * handling. The track and video-size callbacks drive resolution labels, subtitle selection and a
 * per-player height map used for quality. Callbacks with empty bodies ignore the event for every
 * kind.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import br.com.Zenlara.tv.FastApp;
import br.com.Zenlara.tv.MainActivity;
import br.com.Zenlara.tv.PlayerActivity;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One listener class shared by several screens; {@link #kind} selects which owner it serves.
 */
public final class PlayerEventHandler implements Player.Listener {
   /**
    * Picks the branch taken in each callback and the type that owner is cast to; a kind that does
    * not match owner's real class fails with a ClassCastException at the first callback that
    * casts.
    */
   public final byte kind;
   /**
    * Final, so one instance serves the same owner for its whole life; the callbacks mutate the
    * owner's fields rather than keeping state here.
    */
   public final Object owner;

   /**
    * Stores both values without checking them; matching the owner's type to the kind is left to
    * the caller.
    */
   public PlayerEventHandler(Object owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onRepeatModeChanged(int mode) {
   }

   @Override
   public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
   }

   @Override
   public final void onAvailableCommandsChanged(Player.Commands commands) {
   }

   @Override
   public final void onMetadata(Metadata metadata) {
   }

   @Override
   public final void onPlaybackStateChanged(int state) {
      // State values 2, 3 and 4 are Player.STATE_BUFFERING, STATE_READY and STATE_ENDED.
      byte kind = this.kind;
      Object owner = this.owner;
      switch (kind) {
         case 0:
            // For the opening, only reaching the end counts as success; failure is reported from
            // onPlayerError.
            if (state == 4) {
               ((OpeningMonitor) owner).report(true);
            }
            return;
         case 1: {
            MainActivity activity = (MainActivity) owner;
            // A live stream that ends after it has started is re-tuned on the same channel and the
            // same source, instead of moving on to another source.
            if (state == 4 && activity.switchPending && !activity.stopped) {
               Log.i("FastTV", "fim do stream: reconectando");
               activity.tuneSource(activity.currentIndex, activity.sourceIndex, true);
            } else if (state == 3) {
               // A false switchPending here marks the first ready state since the flag was last
               // cleared, so timing is reported once per switch; later ready states skip this
               // block but still reset the counters below.
               if (!activity.switchPending) {
                  activity.switchPending = true;
                  // Startup time since the switch request: requested at 10,000 ms and ready at
                  // 11,250 ms gives 1,250 ms; the logged source number is one-based.
                  long elapsed = SystemClock.elapsedRealtime() - activity.switchRequestedAt;
                  Log.i("FastTV", "tocou em " + elapsed + " ms (fonte " + (activity.sourceIndex + 1) + ")");
                  List channels = activity.channels2;
                  // A null channel skips the timing report, but the resets below still run.
                  Channel channel = (Channel) CollectionUtils.getOrNull(activity.currentIndex, channels);
                  if (channel != null) {
                     String mode = activity.channelMode(channel);
                     FastApp app = Analytics.app;
                     String name = channel.name;
                     List sources = channel.sources;
                     SourceInfo source = (SourceInfo) CollectionUtils.getOrNull(activity.sourceIndex, sources);
                     String url;
                     if (source != null) {
                        url = source.url;
                     } else {
                        url = null;
                     }
                     // A source without a URL is reported with an empty string, and the source
                     // position is sent one-based.
                     Analytics.reportTiming(mode, name, url == null ? "" : url, activity.sourceIndex + 1, elapsed);
                  }
               }
               // A successful start clears both retry counters and restarts the 30-second window
               // that onPlayerError uses to decide whether to retry the same source.
               activity.errorCount = 0;
               activity.sourceRetries = 0;
               activity.retryStartTime = SystemClock.elapsedRealtime();
               // The banner timeout is cancelled and the status view is hidden because the stream
               // is now playing.
               activity.handler.removeCallbacks(activity.bannerTimeoutRunnable);
               View statusView = activity.statusView;
               statusView.setVisibility(View.GONE);
               activity.refreshGuideData();
               // Runs on every ready state of the live screen, not only the first one after a
               // switch.
               FirstFrameLog.reportFirstFrame();
            }
            return;
         }
         case 2: {
            PlayerActivity activity = (PlayerActivity) owner;
            ExoPlayer player = activity.player;
            if (player != null) {
               if (state != 2) {
                  if (state != 3) {
                     if (state == 4) {
                        // The duration is normalised so that any unusable value ends up as a
                        // totalDuration of 0.
                        long duration = player.getDuration();
                        Long knownDuration = duration;
                        // -9223372036854775807 marks an unknown duration
                        if (duration <= 0L || duration == -9223372036854775807L) {
                           knownDuration = null;
                        }
                        long totalDuration;
                        if (knownDuration != null) {
                           totalDuration = knownDuration;
                        } else {
                           totalDuration = 0L;
                        }
                        // Counts as a real finish only after 30 s of position, and only when the
                        // length is unknown or at least 2 minutes. Example: position 45,000 ms
                        // with an unknown duration gives a total of 0, so 1 > 0 passes; position
                        // 45,000 ms of a 90,000 ms clip fails and goes to the report branch below.
                        if (player.getCurrentPosition() >= 30000L && (1L > totalDuration || totalDuration >= 120000L)) {
                           activity.clearAutoPlay();
                           StreamEntry stream = activity.stream;
                           TimeRange progress = activity.progress;
                           TimeRange next;
                           if (stream != null && progress != null) {
                              // next is null when stream or progress is null; otherwise
                              // progressFor decides it.
                              next = stream.progressFor(progress);
                           } else {
                              next = null;
                           }
                           // With no next entry, the stored resume position and its timestamp key
                           // for this stream id are removed. A null stream closes the screen.
                           // Otherwise a load task is launched for the current stream.
                           // The player's queue (FichaActivity.playStream, PlayerLauncher) holds the
                           // next episodes without a stream; an entry left in it is a next one too,
                           // where the check on next alone closed the screen after every episode.
                           if (next == null && activity.queueLength == 0) {
                              if (stream != null && stream.isValid()) {
                                 String id = stream.id;
                                 // apply() writes the removal asynchronously, so the finish or
                                 // reload that follows does not wait for the disk write.
                                 activity.getSharedPreferences("progresso", 0).edit()
                                         .remove("u|".concat(id)).remove("u|" + id + "|t").apply();
                              }
                              StreamEntry current = activity.stream;
                              // The end screen needs the title's session, not a stream: the queue
                              // player has none, and every title's end closed the screen unseen.
                              if (activity.session == null) {
                                 activity.finish();
                              } else {
                                 CoroutineBuilders.launch(AndroidUtil.scopeOf(activity), TaskDispatcher.instance,
                                         new StreamLoadTask(current, activity, null, (byte) 2), 2);
                              }
                           } else {
                              SharedPreferences prefs = AppState.prefs;
                              // Autoplay of the next queued item needs the "proximo" setting,
                              // which defaults to true, and a non-empty queue; otherwise the end
                              // card is used, and next can be null here when the queue holds
                              // entries but that setting is off.
                              if (prefs.getBoolean("proximo", true) && activity.queueLength != 0) {
                                 activity.playNext(true);
                              } else {
                                 View nextButton = activity.nextButton;
                                 // The end card is built only while the next button is not
                                 // visible, and endCardShown is cleared before showEndCard is
                                 // called.
                                 if (nextButton.getVisibility() != View.VISIBLE) {
                                    activity.endCardShown = false;
                                    activity.showEndCard(next);
                                 }
                              }
                           }
                        } else {
                           // Ends before 30 s, or of clips with a known length under 2 minutes,
                           // are reported as an on-demand event with the end position in whole
                           // seconds (45,678 ms gives "terminou em 45 s"), and the saved position
                           // is reset to 0.
                           FastApp app = Analytics.app;
                           String group = activity.currentGroup();
                           List vodList = activity.vodList;
                           AudioTrack track = (AudioTrack) CollectionUtils.getOrNull(activity.vodIndex, vodList);
                           String title = null;
                           if (track != null) {
                              title = track.title;
                           }
                           Analytics.reportEvent("vod", group, title != null ? title : "", activity.vodIndex + 1,
                                   "terminou em " + player.getCurrentPosition() / 1000L + " s");
                           activity.saveProgress(0L);
                        }
                     }
                  } else {
                     // Ready state: the pending retry is cancelled because playback recovered.
                     activity.handler.removeCallbacks(activity.retryRunnable);
                     View loadingView = activity.loadingView;
                     loadingView.setVisibility(View.GONE);
                     // A rebuffer lasting more than 5 s counts as a stall: bufferingSince 20,000
                     // and ready at 26,000 gives 6,000 ms. bufferingSince is 0 when no rebuffer
                     // was recorded, so a ready state without one adds nothing.
                     if (activity.bufferingSince > 0L && SystemClock.elapsedRealtime() - activity.bufferingSince > 5000L) {
                        activity.stallCount++;
                     }
                     activity.bufferingSince = 0L;
                     // after repeated long stalls, cap the video at 720p unless data saving is already on
                     if (activity.stallCount >= 2 && !activity.qualityDowngraded) {
                        SharedPreferences prefs = AppState.prefs;
                        if (!prefs.getBoolean("economia", false)) {
                           ExoPlayer current = activity.player;
                           if (current != null) {
                              // qualityDowngraded is set before the change, so later stalls do not
                              // apply the cap again while the flag stays set; the Toast uses a
                              // string resource and the long duration.
                              activity.qualityDowngraded = true;
                              TrackSelectionParameters params = current.getTrackSelectionParameters();
                              TrackSelectionParameters.Builder builder = params.buildUpon();
                              // Only the maximum video size changes; buildUpon keeps every other
                              // selection parameter.
                              builder.setMaxVideoSize(1280, 720);
                              current.setTrackSelectionParameters(builder.build());
                              Toast.makeText(activity, 2131820878, 1).show();
                           }
                        }
                     }
                     // On the first ready state of this screen, the startup time since startTime
                     // is reported once, and the warning is shown only if neither the base view
                     // nor the warning view is visible.
                     if (!activity.playbackStarted) {
                        activity.playbackStarted = true;
                        FastApp app = Analytics.app;
                        String group = activity.currentGroup();
                        List vodList = activity.vodList;
                        AudioTrack track = (AudioTrack) CollectionUtils.getOrNull(activity.vodIndex, vodList);
                        String title;
                        if (track != null) {
                           title = track.title;
                        } else {
                           title = null;
                        }
                        Analytics.reportTiming("vod", group, title == null ? "" : title, activity.vodIndex + 1,
                                SystemClock.elapsedRealtime() - activity.startTime);
                        View baseView = activity.baseView;
                        if (baseView.getVisibility() != View.VISIBLE) {
                           View warningView = activity.warningView;
                           if (warningView.getVisibility() != View.VISIBLE) {
                              activity.showWarning(true);
                           }
                        }
                     }
                  }
               } else if (activity.playbackStarted) {
                  // Buffering is timed only after playback has started, so the initial load never
                  // counts as a stall; the message shown comes from a string resource.
                  activity.bufferingSince = SystemClock.elapsedRealtime();
                  String message = activity.getString(2131820847);
                  activity.showMessage(message);
               }
               // The state is read again from the player, not from the callback argument; an ended
               // player resets the retry budget that onPlayerError uses.
               if (player.getPlaybackState() == Player.STATE_ENDED) {
                  activity.retryAttempts = 0;
               }
            }
            return;
         }
         case 3: {
            PlayerController2 controller = (PlayerController2) owner;
            if (state != 3) {
               // For a PlayerController2, an end while active restarts the same source instead of
               // advancing.
               if (state == 4 && controller.active) {
                  controller.playSource(controller.sourceIndex, true);
               }
            } else {
               // The ready state marks the controller active, which changes how onPlayerError and
               // the end state treat it, and it clears both retry counters.
               controller.active = true;
               controller.retries = 0;
               controller.errorCount = 0;
               controller.handler.removeCallbacks(controller.retryRunnable);
               controller.hintView.setVisibility(View.GONE);
               FirstFrameLog.reportFirstFrame();
            }
            return;
         }
         default:
            return;
      }
   }

   @Override
   public final void onIsLoadingChanged(boolean loading) {
   }

   @Override
   public final void onSurfaceSizeChanged(int width, int height) {
   }

   @Override
   public final void onCues(CueGroup cues) {
   }

   @Override
   public final void onTracksChanged(Tracks tracks) {
      byte kind = this.kind;
      Object owner = this.owner;
      // Holds the tallest video height found by the default branch; it stays null when no
      // supported video track exists.
      Comparable maxHeight = null;
      switch (kind) {
         case 0:
         case 1:
            return;
         case 2: {
            PlayerActivity activity = (PlayerActivity) owner;
            // pendingSubtitles stays true when no matching text group is found, so the search
            // repeats on the next track change.
            if (activity.pendingSubtitles) {
               List groups = tracks.getGroups();
               int size = groups.size();
               int index = 0;
               // find the text group that holds the chosen subtitle track
               search: while (true) {
                  Object candidate;
                  if (index < size) {
                     candidate = groups.get(index);
                     index++;
                     Tracks.Group group = (Tracks.Group) candidate;
                     // Type 3 is C.TRACK_TYPE_TEXT; other groups, and empty groups, are skipped.
                     if (group.getType() != 3) {
                        continue;
                     }
                     Iterable range = RangesKt.until(0, group.length);
                     if (range instanceof Collection && ((Collection) range).isEmpty()) {
                        continue;
                     }
                     Iterator iterator = range.iterator();
                     String language;
                     SubtitleTrack selected;
                     // A track matches when its format id is the fixed subtitle id, its label
                     // equals the chosen track's name, or its language equals the chosen track's
                     // language. Leaving this loop by break or by the while condition both mean a
                     // match; running out of indices moves on to the next group.
                     do {
                        IntProgressionIterator indices = (IntProgressionIterator) iterator;
                        if (!indices.hasNext) {
                           continue search;
                        }
                        Format format = group.getTrackFormat(indices.nextInt());
                        if (NullChecks.areEqual(format.id, "Fast-legenda-externa")) {
                           break;
                        }
                        String label = format.label;
                        SubtitleTrack current = activity.subtitleTrack;
                        if (NullChecks.areEqual(label, current != null ? current.name : null)) {
                           break;
                        }
                        language = format.language;
                        selected = activity.subtitleTrack;
                     } while (!NullChecks.areEqual(language, selected != null ? selected.language() : null));
                  } else {
                     candidate = null;
                  }
                  // candidate is the matched group, or null once every group has been checked;
                  // either way the outer loop ends at the break below.
                  Tracks.Group found = (Tracks.Group) candidate;
                  ExoPlayer player = activity.player;
                  if (found != null && player != null) {
                     activity.pendingSubtitles = false;
                     TrackSelectionParameters params = player.getTrackSelectionParameters();
                     TrackSelectionParameters.Builder builder = params.buildUpon();
                     // Text tracks are enabled again, since a disabled track type would ignore the
                     // override set next.
                     builder.setTrackTypeDisabled(3, false);
                     // The override lists every index of the group, for example 0, 1 and 2 for a
                     // group of three tracks.
                     builder.setOverrideForType(new TrackSelectionOverride(found.getMediaTrackGroup(), ImmutableList.copyOf(RangesKt.until(0, found.length))));
                     player.setTrackSelectionParameters(builder.build());
                     PlayerView playerView = activity.playerView;
                     View subtitleView = playerView.getSubtitleView();
                     if (subtitleView != null) {
                        subtitleView.setVisibility(View.VISIBLE);
                     }
                     activity.showSubtitle();
                  }
                  break;
               }
            }
            // Runs on every track change for this owner, whether or not a subtitle was pending.
            activity.updateSubtitleState();
            return;
         }
         // Kinds 3 and 4 ignore track changes.
         case 3:
         case 4:
            break;
         default: {
            List groups = tracks.getGroups();
            ArrayList videoGroups = new ArrayList<>();
            int size = groups.size();
            int index = 0;
            while (index < size) {
               Object item = groups.get(index);
               index++;
               Tracks.Group group = (Tracks.Group) item;
               // Type 2 is C.TRACK_TYPE_VIDEO; only groups the device supports are kept.
               if (group.getType() == 2 && group.isSupported()) {
                  videoGroups.add(item);
               }
            }
            ArrayList heights = new ArrayList<>();
            int groupCount = videoGroups.size();
            int groupIndex = 0;
            while (groupIndex < groupCount) {
               Object item = videoGroups.get(groupIndex);
               groupIndex++;
               Tracks.Group group = (Tracks.Group) item;
               Iterable range = RangesKt.until(0, group.length);
               ArrayList supported = new ArrayList<>();
               Iterator iterator = range.iterator();
               while (true) {
                  IntProgressionIterator indices = (IntProgressionIterator) iterator;
                  if (!indices.hasNext) {
                     break;
                  }
                  Object trackIndex = indices.next();
                  int trackPosition = ((Number) trackIndex).intValue();
                  // Tracks the device cannot play are left out, so their heights cannot raise the
                  // maximum.
                  if (group.isTrackSupported(trackPosition)) {
                     supported.add(trackIndex);
                  }
               }
               ArrayList groupHeights = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supported));
               int supportedCount = supported.size();
               int supportedIndex = 0;
               while (supportedIndex < supportedCount) {
                  Object trackIndex = supported.get(supportedIndex);
                  supportedIndex++;
                  groupHeights.add(Integer.valueOf(group.getTrackFormat(((Number) trackIndex).intValue()).height));
               }
               CollectionsKt.addAll(heights, groupHeights);
            }
            // Linear scan for the maximum, where candidate becomes the new maximum whenever it is
            // larger: heights 360, 1080, 720 end with 1080. An empty list leaves maxHeight null.
            Iterator iterator = heights.iterator();
            if (iterator.hasNext()) {
               Comparable candidate = (Comparable) iterator.next();
               scan: while (true) {
                  maxHeight = candidate;
                  while (iterator.hasNext()) {
                     candidate = (Comparable) iterator.next();
                     if (maxHeight.compareTo(candidate) < 0) {
                        continue scan;
                     }
                  }
                  break;
               }
            }
            Integer tallest = (Integer) maxHeight;
            if (tallest != null) {
               int height = tallest;
               // Heights of 0 or less, such as Format.NO_VALUE (-1), change nothing.
               if (height > 0) {
                  List levels = ResolutionUtils.levels;
                  ExoPlayer player = (ExoPlayer) owner;
                  WeakHashMap heightsByPlayer = ResolutionUtils.heightsByPlayer;
                  // heightsByPlayer is a WeakHashMap keyed by player, so an entry does not keep a
                  // released player reachable. applyQuality runs only when the height differs from
                  // the stored one, for example stored 720 and now 1080.
                  Integer known = (Integer) heightsByPlayer.get(player);
                  if (known == null || known.intValue() != height) {
                     heightsByPlayer.put(player, tallest);
                     ResolutionUtils.applyQuality(player);
                  }
               }
            }
            break;
         }
      }
   }

   @Override
   public final void onEvents(Player player, Player.Events events) {
      // Only kind 4 reacts to the batched events, refreshing the controls, progress, tracks and
      // timeline after every batch.
      switch (this.kind) {
         case 0:
         case 1:
         case 2:
         case 3:
            break;
         case 4: {
            ControlsRefresher refresher = (ControlsRefresher) this.owner;
            refresher.controlsRefresh.refresh();
            refresher.progressRefresh.refresh();
            refresher.tracksRefresh.refresh();
            refresher.timelineRefresh.refresh();
            break;
         }
         default:
            return;
      }
   }

   @Override
   public final void onIsPlayingChanged(boolean playing) {
      switch (this.kind) {
         case 0:
         case 1:
            return;
         case 2: {
            PlayerActivity activity = (PlayerActivity) this.owner;
            View view = activity.playerView;
            // The screen stays on only while the player is actually playing; any stop of playback
            // lets the screen sleep and also cancels autoplay.
            view.setKeepScreenOn(playing);
            activity.refreshVideoState();
            if (!playing) {
               activity.clearAutoPlay();
            }
            return;
         }
         default:
            return;
      }
   }

   @Override
   public final void onVideoSizeChanged(VideoSize size) {
      byte kind = this.kind;
      // 8 is View.GONE; 0, used below, is View.VISIBLE.
      int gone = 8;
      Object owner = this.owner;
      switch (kind) {
         case 0: {
            OpeningMonitor monitor = (OpeningMonitor) owner;
            // The monitor keeps the latest size and lays itself out again through applySize.
            monitor.width = size.width;
            monitor.height = size.height;
            monitor.applySize();
            return;
         }
         case 1: {
            MainActivity activity = (MainActivity) owner;
            // The size object is kept in the activity's pendingJob field.
            activity.pendingJob = size;
            int width = size.width;
            int height = size.height;
            String text = RangeUtils.formatResolution(width, height);
            ExoPlayer player = activity.player;
            // The bitrate comes from the current video format when that has a positive value; -1
            // stands for no format.
            androidx.media3.common.Format format = player.getVideoFormat();
            int bitrate;
            if (format != null) {
               bitrate = format.bitrate;
            } else {
               bitrate = -1;
            }
            // fall back to the first supported video track's bitrate
            if (bitrate <= 0) {
               ExoPlayer current = activity.player;
               java.util.Iterator iterator = current.getCurrentTracks().getGroups().listIterator(0);
               // Walks the groups until a bitrate is found: each supported video group contributes
               // only its first supported track, and a non-positive bitrate there moves on to the
               // next group.
               do {
                  if (!iterator.hasNext()) {
                     break;
                  }
                  Tracks.Group group = (Tracks.Group) iterator.next();
                  if (group.getType() == 2 && group.isSupported()) {
                     int length = group.length;
                     for (int i = 0; i < length; i++) {
                        if (group.isTrackSupported(i)) {
                           int trackBitrate = group.getTrackFormat(i).bitrate;
                           if (trackBitrate > 0) {
                              bitrate = trackBitrate;
                           }
                           break;
                        }
                     }
                  }
               } while (bitrate <= 0);
            }
            long bitsPerSecond;
            if (bitrate > 0) {
               bitsPerSecond = bitrate;
            } else {
               // The last fallback is the activity's elapsedOffset, read as bits per second.
               bitsPerSecond = activity.elapsedOffset;
            }
            // Example: 4,500,000 bit/s appends " · 4.5 Mbps", formatted with Locale.US so the
            // decimal separator is a dot.
            if (bitsPerSecond > 0L) {
               text = text.concat(String.format(Locale.US, " \u00b7 %.1f Mbps",
                       Arrays.copyOf(new Object[]{Float.valueOf(bitsPerSecond / 1E06F)}, 1)));
            }
            // The quality suffix for the height is appended only when there is some text.
            if (text.length() > 0) {
               text = text.concat(ResolutionUtils.qualitySuffix(height));
            }
            TextView bannerResolution = activity.bannerResolution;
            bannerResolution.setText(text);
            View bannerView = activity.bannerResolution;
            // The label is hidden when it is empty or while isSecondScreenReady returns true.
            bannerView.setVisibility(text.length() != 0 && !activity.isSecondScreenReady() ? 0 : gone);
            return;
         }
         case 2: {
            PlayerActivity activity = (PlayerActivity) owner;
            int width = size.width;
            int height = size.height;
            // A trailing " · " separator from formatResolution is removed before the suffix is
            // added.
            String text = kotlin.text.StringsKt.removeSuffix(RangeUtils.formatResolution(width, height), " \u00b7 ");
            if (!StringUtils.isBlankText(text)) {
               text = text.concat(ResolutionUtils.qualitySuffix(height));
            }
            TextView resolutionView = activity.resolutionView;
            resolutionView.setText(text);
            View view = activity.resolutionView;
            view.setVisibility(!StringUtils.isBlankText(text) ? 0 : gone);
            return;
         }
         // Kinds 3 and 4 ignore size changes.
         case 3:
         case 4:
            break;
         default: {
            // Uses the same per-player height map as the track path in onTracksChanged, so
            // whichever callback reports a new height first triggers applyQuality, and the other
            // then finds it unchanged.
            int height = size.height;
            if (height > 0) {
               List levels = ResolutionUtils.levels;
               ExoPlayer player = (ExoPlayer) owner;
               WeakHashMap heightsByPlayer = ResolutionUtils.heightsByPlayer;
               Integer known = (Integer) heightsByPlayer.get(player);
               if (known == null || known.intValue() != height) {
                  heightsByPlayer.put(player, height);
                  ResolutionUtils.applyQuality(player);
               }
            }
            break;
         }
      }
   }

   @Override
   public final void onPlaybackSuppressionReasonChanged(int reason) {
   }

   @Override
   public final void onAudioSessionIdChanged(int audioSessionId) {
   }

   @Override
   public final void onPlayerError(PlaybackException error) {
      byte kind = this.kind;
      Object owner = this.owner;
      switch (kind) {
         case 0: {
            // The opening reports failure on any player error.
            Log.w("FastTV", "abertura: o v\u00eddeo n\u00e3o tocou", error);
            ((OpeningMonitor) owner).report(false);
            return;
         }
         case 1: {
            int errorCode = error.errorCode;
            Log.w("FastTV", "erro no player: ".concat(error.getMessage()));
            MainActivity activity = (MainActivity) owner;
            Handler handler = activity.handler;
            // The banner timeout is cancelled first, on every error path of the live screen.
            handler.removeCallbacks(activity.bannerTimeoutRunnable);
            // Codes 4001, 4003, 4004 and 4006 are decoder errors; with split screen active, the
            // player is rebuilt and the same source re-tuned, with no report and no retry counted.
            if (activity.splitScreenActive && SetUtils.setOf(new Integer[]{4001, 4003, 4004, 4006}).contains(errorCode)) {
               activity.resetPlayer(false, true);
               activity.tuneSource(activity.currentIndex, activity.sourceIndex, true);
            } else {
               Channel channel = (Channel) activity.channels2.get(activity.currentIndex);
               String mode = activity.channelMode(channel);
               FastApp app = Analytics.app;
               String name = channel.name;
               List sources = channel.sources;
               SourceInfo source = (SourceInfo) CollectionUtils.getOrNull(activity.sourceIndex, sources);
               String url;
               if (source != null) {
                  url = source.url;
               } else {
                  url = null;
               }
               // Every other error is reported with the channel, its source URL or an empty
               // string, and the one-based source number.
               Analytics.reportEvent(mode, name, url != null ? url : "", activity.sourceIndex + 1, error.getMessage());
               long now = SystemClock.elapsedRealtime();
               long lastStart = activity.retryStartTime;
               // The same source is retried, at most 8 times, when the error comes within 30 s of
               // the last ready state, or for code 1002 (behind live window). Example: ready at
               // 100,000 ms and an error at 112,000 ms is 12,000 ms, so a retry runs.
               if ((lastStart > 0L && now - lastStart < 30000L) || errorCode == 1002) {
                  int retries = activity.sourceRetries;
                  if (retries < 8) {
                     activity.sourceRetries = retries + 1;
                     String message = activity.getString(2131820914);
                     activity.showStatus(message);
                     activity.tuneSource(activity.currentIndex, activity.sourceIndex, true);
                     return;
                  }
               }
               // Otherwise the channel's next source is tried, if there is one.
               if (activity.sourceIndex + 1 < sources.size()) {
                  activity.tuneSource(activity.currentIndex, activity.sourceIndex + 1, true);
               } else {
                  // Once every source is used up, the empty-channel report is sent only once while
                  // sourceChanged stays set.
                  if (!activity.sourceChanged) {
                     activity.sourceChanged = true;
                     String channelMode = activity.channelMode(channel);
                     String channelName = channel.name;
                     Analytics.reportEmpty(sources.size(), channelMode, channelName);
                  }
                  // errorCount is incremented before the check, so the dialog appears on the
                  // seventh failure since the counter was last cleared, for example by a ready
                  // state.
                  if (++activity.errorCount > 6) {
                     activity.showSameNameDialog(channel);
                  } else {
                     String message = activity.getString(2131820914);
                     activity.showStatus(message);
                     // exponential backoff, capped at 15 s
                     long delay = (long) Math.min(Math.pow(1.6, activity.errorCount) * 1000.0, 15000.0);
                     handler.postDelayed(new DelayedRetry(activity, (byte) 17), delay);
                  }
               }
            }
            return;
         }
         case 2: {
            PlayerActivity activity = (PlayerActivity) owner;
            Runnable retryRunnable = activity.retryRunnable;
            Handler handler = activity.handler;
            ExoPlayer player = activity.player;
            // With no player, nothing is done, not even the report.
            if (player != null) {
               handler.removeCallbacks(retryRunnable);
               reportFailure: {
                  // When a subtitle track is chosen, subtitle errors are handled first: they drop
                  // the subtitle and keep playback going, without a report.
                  if (activity.subtitleTrack != null) {
                     ExoPlaybackException exoError = error instanceof ExoPlaybackException ? (ExoPlaybackException) error : null;
                     Format format;
                     if (exoError != null) {
                        format = exoError.rendererFormat;
                     } else {
                        format = null;
                     }
                     subtitleFailure: {
                        // A renderer format with a text MIME type, or with the fixed subtitle id,
                        // counts directly; otherwise the cause chain is searched.
                        if (format == null || !MimeTypes.isText(format.sampleMimeType) && !NullChecks.areEqual(format.id, "Fast-legenda-externa")) {
                           // the error counts as a subtitle failure when a cause has a text
                           // renderer or extractor frame among its first 12 stack entries
                           kotlin.jvm.functions.Function1<Throwable, Throwable> nextCause = Throwable::getCause;
                           // generateSequence follows getCause, starting from the error itself,
                           // until a cause is null.
                           kotlin.sequences.Sequence<Throwable> causes = kotlin.sequences.SequencesKt.generateSequence((Throwable) error, nextCause);
                           causeLoop: for (Iterator causeIterator = causes.iterator(); causeIterator.hasNext();) {
                              Throwable cause = (Throwable) causeIterator.next();
                              StackTraceElement[] stackTrace = cause.getStackTrace();
                              List frames;
                              // Only the first 12 frames of each cause are checked; shorter traces
                              // are used whole.
                              if (12 >= stackTrace.length) {
                                 frames = ArrayUtils.toList(stackTrace);
                              } else {
                                 frames = Arrays.asList(ArrayUtils.copyOfRange(stackTrace, 0, 12));
                              }
                              if (frames.isEmpty()) {
                                 continue;
                              }
                              Iterator frameIterator = frames.iterator();
                              String className;
                              do {
                                 if (!frameIterator.hasNext()) {
                                    continue causeLoop;
                                 }
                                 StackTraceElement element = (StackTraceElement) frameIterator.next();
                                 String elementClass = element.getClassName();
                                 if (StringUtils.startsWith(elementClass, "androidx.media3.exoplayer.text.", false)) {
                                    break;
                                 }
                                 className = element.getClassName();
                              } while (!StringUtils.startsWith(className, "androidx.media3.extractor.text.", false));
                              // Reached only on a matching frame, and it jumps to the subtitle
                              // clearing below.
                              break subtitleFailure;
                           }
                           // No cause matched, so the error is handled as a normal playback error.
                           break reportFailure;
                        }
                     }
                     // The subtitle track, URL and offset are cleared before resetSubtitles is
                     // called, and playback continues without a report.
                     activity.subtitleTrack = null;
                     activity.subtitleUrl = null;
                     activity.subtitleOffset = 0.0;
                     Toast.makeText(activity, 2131820864, 1).show();
                     activity.resetSubtitles();
                     return;
                  }
               }
               FastApp app = Analytics.app;
               String group = activity.currentGroup();
               List vodList = activity.vodList;
               AudioTrack track = (AudioTrack) CollectionUtils.getOrNull(activity.vodIndex, vodList);
               String title = null;
               if (track != null) {
                  title = track.title;
               }
               Analytics.reportEvent("vod", group, title != null ? title : "", activity.vodIndex + 1, error.getMessage());
               // Playback that has started gets up to 3 in-place retries: the player seeks to its
               // current position, prepares again, resumes, and retryRunnable is scheduled for 15
               // s later. A ready state removes that runnable, and reaching the end state resets
               // retryAttempts.
               if (activity.playbackStarted) {
                  int attempts = activity.retryAttempts;
                  if (attempts < 3) {
                     activity.retryAttempts = attempts + 1;
                     String message = activity.getString(2131820881);
                     activity.showMessage(message);
                     player.seekTo(player.getCurrentPosition());
                     player.prepare();
                     player.setPlayWhenReady(true);
                     handler.postDelayed(retryRunnable, 15000L);
                     return;
                  }
               }
               // Once the retries are spent, or when the error came before playback started, only
               // the current position is saved.
               activity.saveProgress(player.getCurrentPosition());
            }
            return;
         }
         case 3: {
            Log.w("FastTV", "segunda tela: ".concat(error.getMessage()));
            PlayerController2 controller = (PlayerController2) owner;
            controller.handler.removeCallbacks(controller.retryRunnable);
            // Decoder errors are never retried: they increase errorCount, then call finishListener
            // while the controller is active, or playNext otherwise.
            Set decoderErrors = SetUtils.setOf(new Integer[]{4001, 4003, 4004, 4006});
            int errorCode = error.errorCode;
            if (decoderErrors.contains(errorCode)) {
               controller.errorCount++;
               if (controller.active) {
                  controller.finishListener.invoke();
               } else {
                  controller.playNext();
               }
            } else {
               boolean behindLiveWindow = errorCode == 1002;
               // Other errors retry the same source up to 3 times while the controller is active,
               // or for code 1002; retries is reset on each ready state. After that, or for an
               // inactive controller, playNext is called.
               if (controller.active || behindLiveWindow) {
                  int retries = controller.retries;
                  if (retries < 3) {
                     controller.retries = retries + 1;
                     controller.playSource(controller.sourceIndex, true);
                     return;
                  }
               }
               controller.playNext();
            }
            return;
         }
         default:
            return;
      }
   }

   @Override
   public final void onPositionDiscontinuity(int reason) {
   }

   @Override
   public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
   }

   @Override
   public final void onShuffleModeEnabledChanged(boolean enabled) {
   }

   @Override
   public final void onMediaMetadataChanged(MediaMetadata metadata) {
   }

   @Override
   public final void onPlaylistMetadataChanged(MediaMetadata metadata) {
   }

   @Override
   public final void onAudioAttributesChanged(AudioAttributes attributes) {
   }

   @Override
   public final void onTimelineChanged(Timeline timeline, int reason) {
   }

   @Override
   public final void onPlayerErrorChanged(PlaybackException error) {
   }

   @Override
   public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
   }

   @Override
   public final void onSkipSilenceEnabledChanged(boolean enabled) {
   }

   @Override
   public final void onRenderedFirstFrame() {
      switch (this.kind) {
         case 0: {
            OpeningMonitor monitor = (OpeningMonitor) this.owner;
            // The first frame marks the opening as shown and cancels its timeout, so the timeout
            // runnable no longer fires.
            monitor.frameRendered = true;
            monitor.handler.removeCallbacks(monitor.timeoutRunnable);
            return;
         }
         default:
            return;
      }
   }

   @Override
   public final void onLoadingChanged(boolean loading) {
   }

   @Override
   public final void onCues(List cues) {
   }

   @Override
   public final void onDeviceVolumeChanged(int volume, boolean muted) {
   }

   @Override
   public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
      byte kind = this.kind;
      Object owner = this.owner;
      switch (kind) {
         case 0:
            return;
         case 1:
            // The live screen keeps playWhenReady true by undoing any pause unless the activity is
            // stopped; setting it again raises this callback with true, which does nothing.
            if (!playWhenReady) {
               MainActivity activity = (MainActivity) owner;
               if (!activity.stopped) {
                  ExoPlayer player = activity.player;
                  player.setPlayWhenReady(true);
                  return;
               }
            }
            return;
         case 2:
            break;
         case 3:
            // PlayerController2 undoes every pause while its player exists, with no stopped check.
            if (!playWhenReady) {
               ExoPlayer player = ((PlayerController2) owner).player;
               if (player != null) {
                  player.setPlayWhenReady(true);
               }
            }
            break;
         default:
            return;
      }
   }

   @Override
   public final void onVolumeChanged(float volume) {
   }

   @Override
   public final void onMediaItemTransition(MediaItem item, int reason) {
   }
}
