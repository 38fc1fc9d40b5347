/*
 * Reads the user's screen record over HTTP, keys off each active entry's device id, and removes
 * every entry that isn't this device before registering this one. Removals happen before
 * registration, so the new entry is never among those removed. The listener only reads its fields;
 * each click starts a fresh worker thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Iterator;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * "Assistir Aqui" of the screen-limit dialog (TvLimitDialogTask): off the main thread, every other
 * screen of the user's record (usuarios/&lt;user&gt;.json, telasAtivas) is removed and this device is
 * registered in their place; the outcome goes to the main thread as ScreenCheckResult kind 3
 * (granted, then onWatchHere runs) or kind 4 (failed).
 */
public final class WatchHereListener implements DialogInterface.OnClickListener {
    public final MenuHost host;
    public final String user;
    public final String deviceId;
    public final String deviceName;
    public final String title;
    public final Task onWatchHere;

    public WatchHereListener(MenuHost host, String user, String deviceId, String deviceName, String title, Task onWatchHere) {
        this.host = host;
        this.user = user;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.title = title;
        this.onWatchHere = onWatchHere;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The click returns at once; the blocking HTTP calls run on their own thread, since they
        // would otherwise hold up the main thread.
        new Thread(this::takeOver, "controle-telas").start();
    }

    private void takeOver() {
        try {
            // URLEncoder writes a space as "+", which a URL path does not read as a space, so it
            // is swapped for %20: "ana maria" becomes "ana+maria", then "ana%20maria".
            String userPath = URLEncoder.encode(user, "UTF-8").replace("+", "%20");
            Request request = new Request.Builder().url("https://screens-db.example/usuarios/" + userPath + ".json")
                    .header("Accept", "application/json").build();
            String body;
            // try-with-resources closes the response even when the status check throws.
            try (Response response = AppAnalytics.httpClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new Exception("HTTP " + response.code());
                }
                ResponseBody responseBody = response.body();
                body = responseBody != null ? responseBody.string() : "";
            }
            // An empty body or the JSON literal "null" (no record for the user) means there is
            // nothing to remove, so only the registration follows.
            JSONObject active = body.length() == 0 || body.equals("null") ? null : new JSONObject(body).optJSONObject("telasAtivas");
            if (active != null) {
                Iterator<String> keys = active.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject entry = active.optJSONObject(key);
                    // The entry's own deviceId wins; without one, the key itself is taken as the
                    // id.
                    String id = entry != null ? entry.optString("deviceId", key) : key;
                    if (!id.equals(deviceId)) {
                        AppAnalytics.removeScreen(user, id);
                    }
                }
            }
            AppAnalytics.registerScreen(user, deviceId, deviceName, title);
            AppAnalytics.mainHandler.post(new ScreenCheckResult(host, user, deviceId, deviceName, onWatchHere, (byte) 3));
        } catch (Exception ex) {
            Log.w("ControleTelas", "Erro ao registrar tela", ex);
            AppAnalytics.mainHandler.post(new ScreenCheckResult(host, user, deviceId, deviceName, onWatchHere, (byte) 4));
        }
    }
}
