/*
 * Loads artwork bitmaps for media3 by submitting decode tasks to a shared executor, fetched once
 * per loader from media3's default executor supplier. Metadata requests prefer embedded artwork
 * bytes over the artwork Uri. Byte and Uri requests both become a BitmapDecodeTask that receives
 * the loader itself, with a type byte of 0 for bytes and 1 for a Uri.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.BitmapLoader;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.DefaultDataSource;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Decodes images from raw bytes or a Uri on a shared pool from a lazy holder (media3's
 * DataSourceBitmapLoader: the pool is its shared single-thread executor).
 */
public final class ArtworkBitmapLoader implements BitmapLoader {
    public static final Supplier<ListeningExecutorService> EXECUTOR = DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE;

    public final DataSource.Factory dataSourceFactory;
    public final ListeningExecutorService executor;
    public final int maximumOutputDimension;

    public ArtworkBitmapLoader(BitmapLoaderConfig config) {
        dataSourceFactory = new DefaultDataSource.Factory((Context) config.context);
        ListeningExecutorService pool = EXECUTOR.get();
        // getClass() serves as a null check, so a supplier that returns null fails here in the
        // constructor rather than at the first submit.
        pool.getClass();
        this.executor = pool;
        this.maximumOutputDimension = config.maximumOutputDimension;
    }

    @Override
    public final ListenableFuture<Bitmap> loadBitmapFromMetadata(MediaMetadata request) {
        byte[] rawData = request.artworkData;
        if (rawData != null) {
            return decodeBitmap(rawData);
        }

        Uri uri = request.artworkUri;
        // With neither bytes nor a Uri, the method returns null rather than a future, so callers
        // must handle a null result.
        return uri != null ? loadBitmap(uri) : null;
    }

    @Override
    public final ListenableFuture<Bitmap> decodeBitmap(byte[] data) {
        return executor.submit(new BitmapDecodeTask(this, data, (byte) 0));
    }

    @Override
    public final ListenableFuture<Bitmap> loadBitmap(Uri uri) {
        return executor.submit(new BitmapDecodeTask(this, uri, (byte) 1));
    }

    @Override
    public final boolean supportsMimeType(String mimeType) {
        // Only MIME types that Android's BitmapFactory can decode are reported as supported, using
        // media3's own check.
        return Util.isBitmapFactorySupportedMimeType(mimeType);
    }
}
