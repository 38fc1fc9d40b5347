package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.datasource.BitmapUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;

import java.util.concurrent.Callable;

/**
 * One decode job of the bitmap loader {@link ArtworkBitmapLoader}, run on its executor (as media3's
 * DataSourceBitmapLoader does). Kind 0 decodes the given bytes; kind 1 reads the given Uri to the
 * end through a data source of the loader, then decodes those bytes. Both keep the loader's
 * maximum output dimension.
 */
public final class BitmapDecodeTask implements Callable<Bitmap> {
    public final ArtworkBitmapLoader loader;
    public final Object input;
    public final byte kind;

    public BitmapDecodeTask(ArtworkBitmapLoader loader, Object input, byte kind) {
        this.loader = loader;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public Bitmap call() throws Exception {
        // Any kind other than 0 is treated as a Uri load.
        switch (this.kind) {
            case 0: {
                byte[] data = (byte[]) this.input;
                // The decode subsamples the image so that neither side exceeds the loader's
                // maximum dimension.
                return BitmapUtil.decode(data, data.length, null, this.loader.maximumOutputDimension);
            }
            default: {
                DataSource dataSource = this.loader.dataSourceFactory.createDataSource();
                try {
                    // Opening is inside the try, so the data source is closed even when open or
                    // the read throws.
                    dataSource.open(new DataSpec((Uri) this.input));
                    byte[] data = DataSourceUtil.readToEnd(dataSource);
                    return BitmapUtil.decode(data, data.length, null, this.loader.maximumOutputDimension);
                } finally {
                    dataSource.close();
                }
            }
        }
    }
}
