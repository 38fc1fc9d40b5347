package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check's version data: the installed version, the parser of versao.json
 * ({"version", "versionName", "url", "sha256"}) and the reset of the pending-update mark
 * ("atualizacao" prefs, key "pendente").
 */
public final class VersionInfo {
    /** The installed version. */
    public static final String current = "2.5.13";

    private VersionInfo() {
    }

    /** Parses versao.json; versionName falls back to version. Throws on a body that is not such JSON. */
    public static UpdateInfo parse(String body) throws JSONException {
        // Malformed text, an empty body or a non-object body throws JSONException here.
        JSONObject json = new JSONObject(body);
        // version is required: getString throws when it is missing.
        String version = json.getString("version");
        String versionName = json.optString("versionName", version);
        // A missing url or sha256 becomes "" rather than null.
        return new UpdateInfo(version, versionName, json.optString("url", ""), json.optString("sha256", ""));
    }

    /** No newer version is offered: the pending-update mark is removed. */
    public static void clear(Context context) {
        // Uses the same prefs file and key as UpdateUtil.afterInstall. Renaming one without the
        // other leaves a stale mark.
        context.getSharedPreferences("atualizacao", 0).edit().remove("pendente").apply();
    }
}
