package unnamed;

import org.conscrypt.Conscrypt;

/**
 * OkHttp ConscryptPlatform look-alike: the Conscrypt version check behind
 * {@link ConscryptSocketAdapter#CONSCRYPT_AVAILABLE}.
 */
public final class Platform {

    private Platform() {
    }

    /** True when the Conscrypt on the class path is version 2.1.0 or newer. */
    public static boolean isSupportedVersion() {
        return atLeastVersion(2, 1, 0);
    }

    /**
     * Fields are compared from the most significant down. 2.0.9 fails, while 2.1.0 and 3.0.0 pass.
     */
    private static boolean atLeastVersion(int major, int minor, int patch) {
        Conscrypt.Version version = Conscrypt.version();
        // A Conscrypt that reports no version counts as unsupported.
        if (version == null) {
            return false;
        }
        if (version.major() != major) {
            return version.major() > major;
        }
        if (version.minor() != minor) {
            return version.minor() > minor;
        }
        return version.patch() >= patch;
    }
}
