package unnamed;

/** Text helpers for the resolution line of the player banners. */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** "1920x1080", or "" when either side is unknown (0 or below). */
    public static String formatResolution(int width, int height) {
        // Either side at 0 or below gives "", so the banner never shows something like "0x1080".
        if (width <= 0 || height <= 0) {
            return "";
        }
        return width + "x" + height;
    }
}
