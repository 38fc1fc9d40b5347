package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * media3 DataSourceBitmapLoader look-alike over the {@link ByteSource} look-alike: decodes bitmaps
 * from bytes, or from the whole resource at a Uri read through a data source of
 * {@link #dataSource}, on {@link #executor}; decoded bitmaps are scaled down to at most
 * {@link #bufferSize} pixels on a side (media3's maximumOutputDimension).
 */
public final class BitmapLoader implements androidx.media3.common.util.BitmapLoader {
    /** media3 DataSource.Factory look-alike giving {@link ByteSource}s. */
    public interface SourceFactory {
        ByteSource createDataSource();
    }

    public final ListeningExecutorService executor;
    public final SourceFactory dataSource;
    /**
     * Maximum width or height in pixels; a decoded bitmap larger on either side is scaled down.
     */
    public final int bufferSize;

    public BitmapLoader(ListeningExecutorService executor, SourceFactory dataSource, int bufferSize) {
        this.executor = executor;
        this.dataSource = dataSource;
        this.bufferSize = bufferSize;
    }

    @Override
    public boolean supportsMimeType(String mimeType) {
        // Only types the platform BitmapFactory can decode are claimed.
        return Util.isBitmapFactorySupportedMimeType(mimeType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ListenableFuture<Bitmap> decodeBitmap(byte[] data) {
        // Kind 0 decodes the given bytes. The double cast only retypes the future so it matches
        // the interface; the value itself is not converted.
        return (ListenableFuture<Bitmap>) (ListenableFuture<?>) executor.submit(new ImageLoadCallable(this, data, (byte) 0));
    }

    @Override
    @SuppressWarnings("unchecked")
    public ListenableFuture<Bitmap> loadBitmap(Uri uri) {
        // Kind 1 reads the Uri on the executor thread, so no I/O happens on the caller's thread.
        return (ListenableFuture<Bitmap>) (ListenableFuture<?>) executor.submit(new ImageLoadCallable(this, uri, (byte) 1));
    }
}
