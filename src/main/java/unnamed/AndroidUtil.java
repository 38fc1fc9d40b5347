package unnamed;

import android.content.Context;
import android.media.AudioManager;
import androidx.emoji2.text.flatbuffer.MetadataList;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/** Kotlin runtime statics the Java side calls under this name. */
public final class AndroidUtil {

    private AndroidUtil() {
    }

    /** ContextCompat.getDrawable: the drawable resource id in the context's theme; null when it cannot be loaded. */
    public static android.graphics.drawable.Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }

    /** The owner's lifecycleScope: cancelled when the owner is destroyed. */
    public static CoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Same as scopeOf; both names are kept for their callers.
     */
    public static CoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** Result.throwOnFailure: a resumed failure is thrown again in the coroutine body. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * Despite the name this does no null check: it rethrows the failure held in a Kotlin Result.
     */
    public static void checkNotNull(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * Also only rethrows a failed Result, like throwOnFailure.
     */
    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static <T> List<T> listOf(T element) {
        // Immutable one-element list: add or remove throws UnsupportedOperationException.
        return Collections.singletonList(element);
    }

    /**
     * The X509 trust manager for the given key store's certificates, or the platform's default one
     * (the system roots) when keyStore is null.
     */
    public static X509TrustManager trustManagerFor(KeyStore keyStore) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory load the platform's default trusted roots.
            factory.init(keyStore);
            TrustManager[] managers = factory.getTrustManagers();
            // Only the first X509 trust manager is returned; a factory without one ends in
            // IllegalStateException.
            for (TrustManager manager : managers) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(managers));
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // The checked lookup errors become unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * emoji2 MetadataListReader.read: finds the OpenType "meta" table of the mapped font, then its
     * "Emji" (or older "emji") data map, and reads the emoji metadata list stored there.
     */
    public static MetadataList parseMetadata(ByteBuffer fontBuffer) throws IOException {
        // A duplicate shares the bytes but keeps the caller's position and byte order untouched.
        ByteBuffer buffer = fontBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.position(buffer.position() + 4); // sfnt version
        // The table count is unsigned 16-bit; more than 100 tables is taken as a malformed font.
        int tableCount = buffer.getShort() & 0xFFFF;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        buffer.position(buffer.position() + 6); // searchRange, entrySelector, rangeShift
        long metaOffset = -1;
        // Each table record is 16 bytes: tag, checksum, offset and length.
        for (int i = 0; i < tableCount; i++) {
            int tag = buffer.getInt();
            buffer.position(buffer.position() + 4); // checksum
            // Offsets are unsigned 32-bit, so they are masked into a long.
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.position(buffer.position() + 4); // length
            if (tag == 0x6D657461) { // "meta"
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            // Offsets are used as absolute buffer indexes, cast to int.
            buffer.position((int) metaOffset);
            // After the 12-byte header comes the count of data maps.
            buffer.position(buffer.position() + 12); // version, flags, reserved
            long mapsCount = buffer.getInt() & 0xFFFFFFFFL;
            // Each data map record is 12 bytes: tag, data offset and data length.
            for (int i = 0; i < mapsCount; i++) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
                buffer.getInt(); // data length
                if (tag == 0x456D6A69 || tag == 0x656D6A69) { // "Emji", "emji"
                    // Data map offsets count from the start of the meta table, so the two offsets
                    // are added.
                    buffer.position((int) (dataOffset + metaOffset));
                    return MetadataList.getRootAsMetadataList(buffer);
                }
            }
        }
        // Reached when the font has no meta table or its meta table has no emoji map.
        throw new IOException("Cannot read metadata.");
    }

    /** media3 AudioManagerCompat.getAudioManager: the application's AudioManager, fetched once. */
    public static AudioManager getAudioManager(Context context) {
        return AudioManagerCompat.getAudioManager(context);
    }

    /**
     * A card's logo: with a URL the logo view loads it and the initial in label is hidden; without
     * one the logo view is cleared and hidden and label shows the initial.
     */
    public static void showLogo(android.widget.ImageView logo, android.widget.TextView label, String url) {
        // Only null shows the initial; an empty string still goes to the image loader.
        if (url != null) {
            logo.setVisibility(android.view.View.VISIBLE);
            label.setVisibility(android.view.View.GONE);
            ImageRequestBuilder builder = new ImageRequestBuilder(logo.getContext());
            builder.data = url;
            RequestExtras.target(builder, logo);
            ImageLoaders.get(logo.getContext()).enqueue(builder.build());
        } else {
            Assertions.cancelImageRequest(logo);
            logo.setImageDrawable(null);
            logo.setVisibility(android.view.View.GONE);
            label.setVisibility(android.view.View.VISIBLE);
        }
    }

    /** Kotlin getProgressionLastElement: the last value of the progression start..end by step. */
    public static int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            // Example: 0..10 by 3 gives end - (10 mod 3 - 0 mod 3) = 10 - 1 = 9, the last of 0, 3,
            // 6, 9.
            return start >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
        }
        if (step < 0) {
            // Example: 10 down to 0 by -3 gives 0 + (10 mod 3 - 0 mod 3) = 1, the last of 10, 7,
            // 4, 1.
            return start <= end ? end : end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step);
        }
        // A zero step has no last element.
        throw new IllegalArgumentException("Step is zero.");
    }

    /** Plays url on player, shown in view (StreamUrlResolver); runs on the view's thread. */
    public static void load(androidx.media3.ui.PlayerView view, androidx.media3.exoplayer.ExoPlayer player, String url) {
        // Posted to the view's queue, so the player is attached and started on the UI thread even
        // when called from a worker.
        view.post(() -> {
            view.setPlayer(player);
            player.setMediaItem(androidx.media3.common.MediaItem.fromUri(url));
            player.prepare();
            player.setPlayWhenReady(true);
        });
    }

    /** kotlinx {@code unboxState}: the value of a completed job state, unwrapped from its incomplete-state box. */
    public static Object unboxState(Object state) {
        return kotlinx.coroutines.JobSupportKt.unboxState(state);
    }
}
