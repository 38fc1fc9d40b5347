package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * What the app knows about the device it runs on: the low-memory flag FastApp computes at start-up
 * (it picks the bitmap config, memory-cache size and image parallelism) and a description of the
 * hardware loaded from the context.
 */
public final class DeviceInfo {
    /** True on low-RAM devices (isLowRamDevice, or at most 1.5 GiB of RAM); set by FastApp.onCreate. */
    public static volatile boolean lowMemory;
    /** The description loaded at start-up. */
    public static DeviceInfo deviceInfo;

    public final String manufacturer;
    public final String model;
    public final String release;
    public final int sdkInt;
    /** True when the device runs in television UI mode or declares the leanback feature. */
    public final boolean television;

    public DeviceInfo(String manufacturer, String model, String release, int sdkInt, boolean television) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.release = release;
        this.sdkInt = sdkInt;
        this.television = television;
    }

    /** Reads the build fields and whether the device is a TV. */
    public static DeviceInfo load(Context context) {
        boolean television = false;
        // A null service or one of another type fails instanceof and leaves television false.
        Object service = context.getSystemService(Context.UI_MODE_SERVICE);
        if (service instanceof UiModeManager) {
            television = ((UiModeManager) service).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        }
        // Asked only when UI mode did not already say TV; either source alone marks the device as
        // a TV.
        if (!television) {
            television = context.getPackageManager().hasSystemFeature("android.software.leanback");
        }
        return new DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, television);
    }

    @Override
    public String toString() {
        // For example, manufacturer M, model X, release 14 and API 34 on a TV prints "M X (Android
        // 14, API 34, TV)".
        return manufacturer + " " + model + " (Android " + release + ", API " + sdkInt + (television ? ", TV)" : ")");
    }
}
