/*
 * Holds an Android asset file descriptor in a public final field for other code to read.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

public final class AssetSource extends Checks {
    public final AssetFileDescriptor descriptor;

    public AssetSource(AssetFileDescriptor assetFileDescriptor) {
        this.descriptor = assetFileDescriptor;
    }
}
