package unnamed;

/**
 * An app version offered by the update server (versao.json): its id, its dotted name (compared
 * number by number with the installed one), the APK address and the APK's SHA-256.
 */
public final class UpdateInfo {
    public final String version;
    /**
     * Falls back to version when versao.json has no versionName.
     */
    public final String versionName;
    public final String url;
    /**
     * Hex SHA-256 digest of the APK. VersionInfo.parse stores "" when versao.json has no sha256.
     */
    public final String sha256;

    public UpdateInfo(String version, String versionName, String url, String sha256) {
        this.version = version;
        this.versionName = versionName;
        this.url = url;
        this.sha256 = sha256;
    }
}
