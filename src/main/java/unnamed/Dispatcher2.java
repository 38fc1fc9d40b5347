/*
 * A single object that takes one of many callback roles, chosen by a type byte and one target
 * object. It implements ten callback interfaces and, depending on its construction, routes
 * analytics and player events to listeners, sends session or library results, answers session
 * reads, maps FLAC durations to sample indices, builds track items, forwards captions, and handles
 * input-method content commits and voice-search results. Constructors fix type and target once.
 * Each method casts target to what its role expects, so calling a method that belongs to another
 * role throws ClassCastException.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import br.com.Zenlara.tv.BuscaActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Dispatcher2 implements ResultCallback, ListenerEvent, ObjectConsumer, SampleSink, TimeSource, ParcelWriter, StateOwner, TrackItemFactory, StreamReader, ValueWriter {
    public final byte type;
    public final Object target;

    /**
     * Type 23 is the session-result form, and writeTo checks for it to call onSessionResult rather
     * than onLibraryResult.
     */
    public Dispatcher2(androidx.media3.session.SessionResult target) {
        this.type = (byte) 23;
        Bundle bundle = Bundle.EMPTY;
        this.target = target;
    }

    @Override
    public OwnerState getState() {
        // Target must be a DelegatingBuilder whose delegate is itself a StateOwner, and the state
        // is read from that delegate.
        return ((StateOwner) ((DelegatingBuilder) this.target).delegate).getState();
    }

    /**
     * Turns content committed by an input method into a ClipData payload and offers it to the
     * target view. It returns true only when performReceiveContent returns null, meaning the view
     * consumed everything.
     */
    public boolean onCommitContent(InputContentHolder content, int flags, Bundle options) {
        android.view.View target = (android.view.View) this.target;
        int sdk = Build.VERSION.SDK_INT;
        // On API 25 and above with bit 1 of flags set, permission must be requested first. A
        // failure refuses the commit with false. Otherwise the unwrapped platform object is put
        // into the options under the input-content key.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentImpl) content.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentImpl) content.impl).unwrap();
            // Copying into a new Bundle leaves the caller's options untouched, and null options
            // become an empty bundle.
            options = options == null ? new Bundle() : new Bundle(options);
            options.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentImpl contentImpl = (InputContentImpl) content.impl;
        ClipData clipData = new ClipData(contentImpl.getDescription(), new ClipData.Item(contentImpl.getContentUri()));
        ContentInfoBuilder builder;
        // API 31 and above use DelegatingBuilder, and older releases fill a LegacyContentBuilder
        // directly. Both get source 2 and then the same link URI and extras.
        if (sdk >= 31) {
            builder = new DelegatingBuilder(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(contentImpl.getLinkUri());
        builder.setExtras(options);
        return androidx.core.view.ViewCompat.performReceiveContent(target, builder.build()) == null;
    }

    /**
     * Voice search result. It takes the first entry of the speech results extra, replaces the
     * activity's query with it, collapses the expanded view if open and runs a search. A null
     * intent, extra list or first entry ends the method with the query unchanged.
     */
    @Override
    public void onResult(Object result) {
        BuscaActivity activity = (BuscaActivity) this.target;
        StringBuilder sb = activity.query;
        ActivityOutcome outcome = (ActivityOutcome) result;
        int index = BuscaActivity.DEFAULT_INDEX;
        Intent intent = outcome.data;
        if (intent != null) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (stringArrayListExtra != null) {
                String text = (String) CollectionUtils.firstOrNull(stringArrayListExtra);
                if (text != null) {
                    sb.getClass();
                    // Clearing and appending edits the shared StringBuilder in place, so anything
                    // else holding activity.query sees the new text.
                    sb.setLength(0);
                    sb.append(text);
                    if (activity.expanded) {
                        activity.collapseExpanded();
                    }
                    activity.runSearch(true);
                }
            }
        }
    }

    /** The event time of a type-4 analytics event (video disabled; target is the DecoderCounters). */
    public TrackRequest eventTime;

    /**
     * The only form that records an event time, which dispatchTo type 4 passes along with the
     * target.
     */
    public Dispatcher2(TrackRequest trackRequest, Object target, byte type) {
        this.type = type;
        this.eventTime = trackRequest;
        this.target = target;
    }

    /**
     * Type 6 form. For this type, dispatchTo only requires the listener to be non-null.
     */
    public Dispatcher2(TrackRequest trackRequest, Object consumer, long timestamp) {
        this.type = (byte) 6;
        this.target = consumer;
    }

    /**
     * Type 5 form keeps the media load data, which dispatchTo reports through onMediaDataLoaded.
     */
    public Dispatcher2(TrackRequest trackRequest, androidx.media3.exoplayer.source.LoadEventInfo loadInfo, androidx.media3.exoplayer.source.MediaLoadData mediaData, IOException error, boolean wasCanceled) {
        this.type = (byte) 5;
        this.target = mediaData;
    }

    /**
     * Plain form where the caller picks the type. eventTime stays null here, so a type-4 object
     * built this way reports a null event time.
     */
    public Dispatcher2(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Ignores the context and passes the player handle to the target consumer.
     */
    @Override
    public void consumeWith(PlayerHandle value, ControllerInfo context) {
        ((ObjectConsumer) this.target).accept(value);
    }

    /**
     * Type 7 delivers the target payload to an EventSink. Every other type treats the argument as
     * a PlayerHandle and applies the target as a setting.
     */
    @Override
    public void accept(Object consumer) {
        switch (this.type) {
            case 7:
                ((EventSink) consumer).onEvent((EventPayload) this.target);
                return;
            default:
                ((PlayerHandle) consumer).applySetting((PlaybackSetting) this.target);
                return;
        }
    }

    /**
     * Forwards the caption sample and its time to the outputs of the caption reader held in
     * target.
     */
    @Override
    public void writeSample(long positionUs, ParsableBytes sample) {
        CoroutineBuilders.consumeCaptions(positionUs, sample, ((CaptionReader) this.target).outputs);
    }

    /**
     * Maps microseconds to a sample index by multiplying by the sample rate, dividing by one
     * million and clamping to 0..totalSamples - 1. Example: 2,500,000 us at 44,100 Hz gives
     * 110,250, which is kept if the stream is longer than that. Multiplying before dividing keeps
     * sub-second precision.
     */
    @Override
    public long convert(long durationUs) {
        androidx.media3.extractor.FlacStreamMetadata metadata = (androidx.media3.extractor.FlacStreamMetadata) this.target;
        return AppConstants.clamp((durationUs * metadata.sampleRate) / 1000000, 0L, metadata.totalSamples - 1);
    }

    /**
     * Types 3 to 6 address an AnalyticsEventListener and the rest a PlayerEventListener, with
     * target cast to each callback's payload. Type 6 only null-checks the listener. Types 7, 8, 9
     * and any unlisted value reach onCues with target as a list. Type 14 holds the player itself
     * and reads its metadata at dispatch time, while type 10 holds the metadata already.
     */
    @Override
    public void dispatchTo(Object listener) {
        switch (this.type) {
            case 3:
                ((AnalyticsEventListener) listener).onPlaybackFailure((androidx.media3.common.PlaybackException) this.target);
                return;
            case 4:
                ((AnalyticsEventListener) listener).onVideoDisabled(this.eventTime, (androidx.media3.exoplayer.DecoderCounters) this.target);
                return;
            case 5:
                ((AnalyticsEventListener) listener).onMediaDataLoaded((androidx.media3.exoplayer.source.MediaLoadData) this.target);
                return;
            case 6:
                ((AnalyticsEventListener) listener).getClass();
                return;
            case 7:
            case 8:
            case 9:
            default:
                ((PlayerEventListener) listener).onCues((List) this.target);
                return;
            case 10:
                ((PlayerEventListener) listener).onMetadataChanged((androidx.media3.common.MediaMetadata) this.target);
                return;
            case 11:
                ((PlayerEventListener) listener).onTracksChanged((androidx.media3.common.Tracks) this.target);
                return;
            case 12:
                ((PlayerEventListener) listener).onAudioSettingsChanged((androidx.media3.common.AudioAttributes) this.target);
                return;
            case 13:
                ((PlayerEventListener) listener).onDeviceDetailsChanged((androidx.media3.common.DeviceInfo) this.target);
                return;
            case 14:
                ((PlayerEventListener) listener).onMetadataChanged(((androidx.media3.common.Player) this.target).getMediaMetadata());
                return;
            case 15:
                ((PlayerEventListener) listener).onPlaybackParamsChanged((androidx.media3.common.PlaybackParameters) this.target);
                return;
        }
    }

    /**
     * Type 23 sends the target as a session result under the given id, and every other type sends
     * it as a library result.
     */
    @Override
    public void writeTo(RemoteController serializer, int id) throws RemoteException {
        switch (this.type) {
            case 23: {
                androidx.media3.session.SessionResult result = (androidx.media3.session.SessionResult) this.target;
                Bundle bundle = Bundle.EMPTY;
                serializer.onSessionResult(id, result);
                return;
            }
            default:
                serializer.onLibraryResult(id, (androidx.media3.session.LibraryResult) this.target);
                return;
        }
    }

    /**
     * Builds one TrackItem per group, pairing group i with mappedTrackInfos[i] and the selector
     * parameters in target. mappedTrackInfos must hold at least groups.length entries, or indexing
     * throws.
     */
    @Override
    public ArrayBackedList buildTrackItems(int rendererIndex, TrackGroupInfo groups, int[] mappedTrackInfos) {
        androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters owner = (androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters) this.target;
        ListBuilder listBuilder = ReadOnlyList.builder();
        for (int i = 0; i < groups.length; i++) {
            listBuilder.add(new TrackItem(rendererIndex, groups, i, owner, mappedTrackInfos[i]));
        }
        return listBuilder.build();
    }

    /**
     * Type 26 runs the target writer against the session's player and replies with a SessionResult
     * of code 0. Type 28 replaces the items with the single target media item, start index -1 and
     * the unset time. Other types pass the target command to the session callback with the
     * resolved controller.
     */
    @Override
    public Object read(SessionImpl reader, ControllerInfo context, int sequence) {
        switch (this.type) {
            case 26: {
                com.google.common.collect.ImmutableSet set = com.google.common.collect.ImmutableSet.of();
                ValueWriter listener = (ValueWriter) this.target;
                // A released session gets no call and no reply, but the empty set is still
                // returned.
                if (!reader.isReleased()) {
                    reader.prepareCall();
                    listener.consumeWith(reader.player, context);
                    SessionReplies.sendResult(reader, context, sequence, new androidx.media3.session.SessionResult(0));
                }
                return set;
            }
            case 28:
                return reader.setItems(context, ReadOnlyList.of((androidx.media3.common.MediaItem) this.target), -1, -9223372036854775807L);
            default: {
                androidx.media3.session.SessionCommand debugChannel = (androidx.media3.session.SessionCommand) this.target;
                return reader.callback.handle(reader.owner, reader.resolveController(context), debugChannel);
            }
        }
    }
}
