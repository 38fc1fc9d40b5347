package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.media3.common.util.Clock;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * media3 DefaultBandwidthMeter look-alike built from a map of initial bitrate estimates per
 * network type (C.NETWORK_TYPE_* to bit/s; type 0, "unknown", is the fallback). Transfer samples
 * and the bitrate estimate come from a real DefaultBandwidthMeter configured with those
 * estimates; the network-type fields below are the state DefaultBandwidthMeter keeps for
 * onNetworkTypeChanged (TaskDispatcher kind 26), whose new-type sample is reported through
 * {@link #record}.
 */
public final class NetworkStateTracker implements BandwidthMeter, TransferListener {
    public final Context context;
    public final HashMap<Integer, Long> initialBitrates;
    public final DefaultBandwidthMeter meter;
    public final Clock clock = Clock.DEFAULT;
    public final SampleBuffer buffer = new SampleBuffer();
    public final CopyOnWriteArrayList<Object[]> eventListeners = new CopyOnWriteArrayList<>();
    /** Last network type seen (0 before the first). */
    public int lastType;
    /** True when a type change must be re-evaluated even if the type looks the same. */
    public boolean pending;
    public String countryCode;
    /** Current bitrate estimate in bit/s after a network change. */
    public long flags;
    public int samples;
    public long lastElapsed;
    public long pendingBytes;
    public int pendingCount;
    public long pendingTime;

    public NetworkStateTracker(Context context, HashMap<Integer, Long> initialBitrates) {
        // Only the application context is stored, so a passed Activity is not kept. The builder
        // below still gets the context as given.
        this.context = context == null ? null : context.getApplicationContext();
        // Copied, so later changes to the caller's map do not affect the fallback lookups.
        this.initialBitrates = new HashMap<>(initialBitrates);
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
        for (Map.Entry<Integer, Long> entry : initialBitrates.entrySet()) {
            Long value = entry.getValue();
            // Null entries and entries equal to -9223372036854775807 are left out, so the builder
            // keeps its own estimate for those types.
            if (value != null && value != -9223372036854775807L) {
                builder.setInitialBitrateEstimate(entry.getKey(), value);
            }
        }
        this.meter = builder.build();
        // Starts from type 0's estimate, because no network type has been seen yet.
        this.flags = computeFlags(0);
        this.lastElapsed = SystemClock.elapsedRealtime();
    }

    /** The initial estimate for a network type, falling back to the "unknown" type's. */
    public final long computeFlags(int networkType) {
        Long value = this.initialBitrates.get(networkType);
        if (value == null || value == -9223372036854775807L) {
            value = this.initialBitrates.get(0);
        }
        // For example, with {0: 500000}, type 5 gives 500000. With an empty map, any type gives
        // the 1000000 bit/s default.
        return value == null || value == -9223372036854775807L ? 1000000L : value;
    }

    /** Reports one bandwidth sample to the listeners, unless nothing happened since the last. */
    public final void record(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        // An all-zero sample is dropped and is not counted in samples.
        if (elapsedMs == 0 && bytesTransferred == 0L) {
            return;
        }
        this.samples++;
        for (Object[] entry : this.eventListeners) {
            Handler handler = (Handler) entry[0];
            BandwidthMeter.EventListener listener = (BandwidthMeter.EventListener) entry[1];
            // Each listener hears the sample on its own handler's thread. The values are captured
            // now, so a later sample cannot change this one.
            handler.post(() -> listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate));
        }
    }

    @Override
    public final long getBitrateEstimate() {
        // Only the real meter's estimate is returned; flags is not consulted.
        return this.meter.getBitrateEstimate();
    }

    @Override
    public final long getTimeToFirstByteEstimateUs() {
        return this.meter.getTimeToFirstByteEstimateUs();
    }

    @Override
    public final TransferListener getTransferListener() {
        // Transfers reported here are tallied by this tracker and then passed on to the real
        // meter.
        return this;
    }

    @Override
    public final void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {
        // Kept here for record()'s samples and also registered on the real meter for its own, so
        // the listener hears both.
        this.eventListeners.add(new Object[]{eventHandler, eventListener});
        this.meter.addEventListener(eventHandler, eventListener);
    }

    @Override
    public final void removeEventListener(BandwidthMeter.EventListener eventListener) {
        // CopyOnWriteArrayList iterates a snapshot, so removing inside the loop is allowed, and
        // every entry for this listener goes.
        for (Object[] entry : this.eventListeners) {
            if (entry[1] == eventListener) {
                this.eventListeners.remove(entry);
            }
        }
        this.meter.removeEventListener(eventListener);
    }

    @Override
    public final void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        this.meter.onTransferInitializing(source, dataSpec, isNetwork);
    }

    @Override
    public final void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        this.meter.onTransferStart(source, dataSpec, isNetwork);
    }

    @Override
    public final void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        // Only network transfers add to pendingBytes. The lock keeps each += whole when transfers
        // run on several threads.
        synchronized (this) {
            if (isNetwork) {
                this.pendingBytes += bytesTransferred;
            }
        }
        this.meter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
    }

    @Override
    public final void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        synchronized (this) {
            if (isNetwork) {
                this.pendingCount++;
                // Measured in ms from lastElapsed, and overwritten rather than added on each
                // network transfer end.
                this.pendingTime = SystemClock.elapsedRealtime() - this.lastElapsed;
            }
        }
        this.meter.onTransferEnd(source, dataSpec, isNetwork);
    }
}
