package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import br.com.Zenlara.tv.PlayerActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 * The runnable reschedules itself on activity.handler. Mode 0 runs the countdown once a second;
 * any other mode updates the clock, overlay and prompts every 500 ms.
 */
public final class PlayerTicker implements Runnable {
    public final byte mode;
    public final PlayerActivity activity;

    public PlayerTicker(PlayerActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void run() {
        byte mode = this.mode;
        PlayerActivity activity = this.activity;

        switch (mode) {
            case 0: {
                // counts down on the "next" button, then plays the next entry
                Handler handler = activity.handler;
                View view = activity.proximo;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("proximo");
                    throw null;
                }
                // The countdown only runs while proximo is visible and the count is positive.
                // Otherwise it stops rescheduling.
                if (view.getVisibility() == View.VISIBLE && activity.nextCountdown > 0) {
                    ExoPlayer audioSession = activity.player;
                    // While the player is not playing, the count is held and checked again a
                    // second later. In playback state 4 it keeps counting.
                    if (audioSession != null && !audioSession.isPlaying()) {
                        audioSession = activity.player;
                        if (audioSession == null || audioSession.getPlaybackState() != 4) {
                            handler.postDelayed((Runnable) this, 1000L);
                            return;
                        }
                    }
                    activity.nextCountdown--;
                    activity.updateNextCountdown();
                    // At zero the next entry plays and no new tick is posted.
                    if (activity.nextCountdown == 0) {
                        activity.playNext(true);
                    } else {
                        handler.postDelayed((Runnable) this, 1000L);
                    }
                }
                return;
            }

            default: {
                TextView relogio = activity.relogio;
                if (relogio == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("relogio");
                    throw null;
                }
                relogio.setText(activity.clockFormat.format(new Date()));
                activity.updateOverlay();
                ExoPlayer audioSession = activity.player;
                if (audioSession != null && activity.trackingEnabled) {
                    View view;
                    view = activity.aviso;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aviso");
                        throw null;
                    }
                    if (view.getVisibility() != View.VISIBLE) {
                        long value = audioSession.getDuration();
                        Long knownDuration;
                        // A duration of zero or less, or -9223372036854775807 (Long.MIN_VALUE +
                        // 1), counts as unknown. The segment and next checks are then skipped, but
                        // the tick still reschedules.
                        if (value <= 0L || value == -9223372036854775807L) {
                            knownDuration = null;
                        } else {
                            knownDuration = value;
                        }

                        if (knownDuration != null) {
                            long duration = (long) knownDuration;
                            value = audioSession.getCurrentPosition();
                            MarkSegments mark = activity.markSegments;
                            SegmentMark f = null;

                            // first non-credits segment that is currently playing
                            if (mark != null) {
                                ArrayList<SegmentMark> segments = mark.segments;

                                for (SegmentMark mSegment : segments) {
                                    // A non-credits segment matches from its start until one
                                    // second before its end. A missing end means the total
                                    // duration, so a 10000 to 30000 segment matches positions
                                    // 10000 to 28999.
                                    if (mSegment.type != SegmentType.CREDITOS && value >= mSegment.start) {
                                        Long end;
                                        if (mSegment.end == null) {
                                            end = duration;
                                        } else {
                                            end = mSegment.end;
                                        }

                                        long timeAdjustment = 1000;
                                        if (value < end - timeAdjustment) {
                                            f = mSegment;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                f = null;
                            }

                            // The segment equal to handledSegment is never offered again.
                            if (f != null && !f.equals(activity.handledSegment)) {

                                SharedPreferences prefs;
                                prefs = AppState.prefs;
                                if (prefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                    throw null;
                                }

                                // With the pular preference set, the segment is skipped at once
                                // instead of showing the button.
                                if (prefs.getBoolean("pular", false)) {
                                    activity.skipSegment(f);
                                } else {
                                    view = activity.pular;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("pular");
                                        throw null;
                                    }

                                    // The button is set up only while it is hidden, so the label,
                                    // tag and focus are not reapplied every tick.
                                    if (view.getVisibility() != View.VISIBLE) {
                                        TextView skipText = activity.pular;
                                        if (skipText == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("pular");
                                            throw null;
                                        }
                                        int ordinal = f.type.ordinal();
                                        skipText.setText(activity.getString(ordinal != 1 ? (ordinal != 3 ? 2131820871 : 2131820873) : 2131820874));
                                        View nav = activity.pular;
                                        if (nav == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("pular");
                                            throw null;
                                        }
                                        // The tag carries the segment the button skips.
                                        nav.setTag(f);
                                        TextView skipView = activity.pular;
                                        if (skipView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("pular");
                                            throw null;
                                        }
                                        TrackMenu.applyStartDrawable(skipView, 2131230970);
                                        View pular = activity.pular;
                                        if (pular == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("pular");
                                            throw null;
                                        }
                                        pular.setVisibility(View.VISIBLE);
                                        View baseView = activity.base;
                                        if (baseView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("base");
                                            throw null;
                                        }

                                        // pular takes focus only while base is not visible.
                                        if (baseView.getVisibility() != View.VISIBLE) {
                                            View focusTarget = activity.pular;
                                            if (focusTarget == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("pular");
                                                throw null;
                                            }

                                            focusTarget.requestFocus();
                                        }
                                    }
                                }
                            } else {
                                view = activity.pular;
                                if (view == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pular");
                                    throw null;
                                }

                                // With no matching segment, or only the handled one, a visible
                                // skip button is hidden.
                                if (view.getVisibility() == View.VISIBLE) {
                                    view = activity.pular;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("pular");
                                        throw null;
                                    }

                                    view.setVisibility(View.GONE);
                                    // move focus away from the hidden skip button
                                    if (activity.getCurrentFocus() == null || activity.getCurrentFocus() == view) {
                                        view = activity.video;
                                        if (view == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("video");
                                            throw null;
                                        }

                                        view.requestFocus();
                                    }
                                }
                            }

                            StreamEntry streamEntry = activity.stream;
                            if (streamEntry != null) {
                                Episode tRange = activity.currentRange;

                                if (tRange != null) {
                                    // The prompt for the next entry appears only when a range
                                    // follows the current one.
                                    Episode next = streamEntry.nextAfter(tRange);
                                    if (next != null) {
                                        mark = activity.markSegments;
                                        SegmentMark credits = null;
                                        if (mark != null) {
                                            ArrayList<SegmentMark> segments = mark.segments;

                                            for (SegmentMark mSegment : segments) {
                                                // Only the first credits segment is used.
                                                if (mSegment.type == SegmentType.CREDITOS) {
                                                    credits = mSegment;
                                                    break;
                                                }
                                            }
                                        }

                                        Long creditsStart;
                                        if (credits != null) {
                                            creditsStart = credits.start;
                                        } else {
                                            creditsStart = null;
                                        }

                                        // credits start counts only in the second half; otherwise 40 s before the end
                                        long maxTime;
                                        if (creditsStart != null) {
                                            // A credits start counts only in the second half. With
                                            // duration 3600000, credits at 3300000 give 3300000.
                                            // Credits at 1000000 are ignored, so the value is
                                            // 3560000 (40 s before the end).
                                            Long start = creditsStart.longValue() > duration / 2L ? creditsStart : null;
                                            if (start != null) {
                                                maxTime = (long) start;
                                            } else {
                                                maxTime = duration - 40000L;
                                            }
                                        } else {
                                            maxTime = duration - 40000L;
                                        }

                                        // nextHandled stops the prompt, and the visibility check
                                        // keeps it from being shown twice.
                                        if (value >= maxTime && !activity.nextHandled) {
                                            view = activity.proximo;
                                            if (view == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("proximo");
                                                throw null;
                                            }

                                            if (view.getVisibility() != View.VISIBLE) {
                                                activity.showNextPrompt(next);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Posted on every non-zero-mode tick, including when the duration is unknown or a
                // view check returned nothing to do.
                activity.handler.postDelayed((Runnable) this, 500L);
            }
        }
    }

}
