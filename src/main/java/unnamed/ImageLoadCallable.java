/*
 * Callable that produces a Bitmap, using the loader's buffer size in both cases. Kind 0 decodes a
 * byte array it was given. Any other kind opens a Uri through the loader's data source, reads the
 * whole stream into memory, then decodes it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.datasource.BitmapUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class ImageLoadCallable implements Callable {
    public final BitmapLoader loader;
    public final Object source;
    public final byte kind;

    public ImageLoadCallable(BitmapLoader loader, Object source, byte kind) {
        this.kind = kind;
        this.loader = loader;
        this.source = source;
    }

    @Override
    public final Object call() throws IOException {
        Object source = this.source;
        switch (this.kind) {
            case 0:
                byte[] bArr = (byte[]) source;
                return BitmapUtil.decode(bArr, bArr.length, null, this.loader.bufferSize);
            default:
                Uri uri = (Uri) source;
                ByteSource byteSource = this.loader.dataSource.createDataSource();
                int size = this.loader.bufferSize;
                Bitmap bitmap;
                try {
                    // The data source is closed on both the success path and the failure path, so
                    // it never stays open after call returns or throws.
                    DataSpec spec = new DataSpec(uri, 1, null, Collections.EMPTY_MAP, 0L, -1L, null, 0);
                    byteSource.open(spec);
                    byte[] bArr2 = new byte[1024];
                    int length = 0;
                    int i = 0;
                    // Read the whole stream, doubling the buffer whenever it fills up.
                    while (i != -1) {
                        // For example, a 1500-byte stream fills the first 1024 bytes. The buffer
                        // then doubles to 2048, the next read adds 476, and the following read
                        // returns -1 to end the loop.
                        if (length == bArr2.length) {
                            bArr2 = Arrays.copyOf(bArr2, bArr2.length * 2);
                        }
                        i = byteSource.read(bArr2, length, bArr2.length - length);
                        if (i != -1) {
                            length += i;
                        }
                    }
                    // Trims the buffer to the bytes actually read, so the decoder sees no trailing
                    // zeros.
                    byte[] bArrCopyOf = Arrays.copyOf(bArr2, length);
                    bitmap = BitmapUtil.decode(bArrCopyOf, bArrCopyOf.length, null, size);
                } catch (Throwable th) {
                    byteSource.close();
                    throw th;
                }
                byteSource.close();
                return bitmap;
        }
    }
}
