package unnamed;

import java.util.TimeZone;

/** OkHttp {@code Util} constants: the GMT time zone that HTTP dates use. */
public final class CommonUtils {
    /**
     * A single shared instance; callers must not change it.
     */
    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getTimeZone("GMT");

    private CommonUtils() {
    }
}
