package unnamed;

import android.content.Context;

import okhttp3.HttpUrl;

/**
 * The update installer's rules (UpdateInstaller): where an update may be downloaded from, and the
 * mark left once an update went to the package installer.
 */
public final class UpdateUtil {
    /** Log tag of the update. */
    public static final String TAG = "Atualizacao";
    /** The update server (versao.json, UpdateChecker.kt) and the only host its APK may come from. */
    public static final String UPDATE_HOST = "app-config.example";

    private UpdateUtil() {
    }

    /**
     * Whether an update may be downloaded from address: an https URL, or a bare host name (the
     * host a download ended on after redirects), on the update server's host or a subdomain of it.
     */
    public static boolean isAllowed(String address) {
        // A null address is never allowed, so callers need no null check of their own.
        if (address == null) {
            return false;
        }
        String host;
        // A scheme marks a full URL, and only https passes. Anything else is taken as the bare
        // host a redirect ended on.
        if (address.contains("://")) {
            HttpUrl url = HttpUrl.parse(address.trim());
            if (url == null || !url.isHttps()) {
                return false;
            }
            host = url.host();
        } else {
            // A bare host is only trimmed, so one still carrying a port or path fails the match
            // below.
            host = address.trim();
        }
        // ROOT keeps the lowering independent of the device locale (the Turkish dotted i), so
        // hosts compare case-insensitively.
        host = host.toLowerCase(java.util.Locale.ROOT);
        // The leading dot keeps look-alikes such as xapp-config.example out, while
        // cdn.app-config.example passes.
        return host.equals(UPDATE_HOST) || host.endsWith("." + UPDATE_HOST);
    }

    /**
     * The APK went to the package installer: the pending-update mark ("atualizacao" prefs, key
     * "pendente", which UpdateChecker reads and VersionInfo.clear removes) is set, so the next check
     * offers the update again until a newer version is installed.
     */
    public static void afterInstall(Context context) {
        // Mode 0 is MODE_PRIVATE. The value is the current time in milliseconds as text. apply()
        // writes in the background.
        context.getSharedPreferences("atualizacao", 0).edit()
                .putString("pendente", String.valueOf(System.currentTimeMillis())).apply();
    }
}
