/*
 * A coroutine body that checks a user's simultaneous-screen limit against a JSON record fetched
 * over HTTP, then reports the outcome by posting one task to AppAnalytics.mainHandler. The
 * possible outcomes are: a failed response (code 2), an empty record, the limit reached, a
 * registered screen (code 3), or any exception (code 4). While scanning, active-screen entries
 * older than 45 s are removed remotely. create copies every captured value into a new instance
 * bound to the given continuation, and invoke builds that instance and runs invokeSuspend once.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;

public final class ScreenLimitCheck extends SuspendLambda implements Function2 {

    public final String user;
    public final String deviceId;
    public final String deviceName;
    public final String title;
    public final MenuHost host;
    public final ClickCallback onResult;
    public final ClickCallback onLimitReached;

    public ScreenLimitCheck(String user, String deviceId, String deviceName, String title, MenuHost host,
            ClickCallback onResult, ClickCallback onLimitReached, Continuation continuation) {
        // Arity 2 matches Function2's scope and continuation arguments.
        super(2, continuation);
        this.user = user;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.title = title;
        this.host = host;
        this.onResult = onResult;
        this.onLimitReached = onLimitReached;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScreenLimitCheck task = (ScreenLimitCheck) create((Continuation) completion,
                (kotlinx.coroutines.CoroutineScope) scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend's return value is discarded, and Unit is returned in its place.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        ClickCallback resultCallback = this.onResult;
        ClickCallback limitCallback = this.onLimitReached;
        return new ScreenLimitCheck(this.user, this.deviceId, this.deviceName, this.title, this.host, resultCallback, limitCallback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MenuHost host = this.host;
        ClickCallback onResult = this.onResult;
        String deviceName = this.deviceName;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String user = this.user;
        AndroidUtil.throwOnFailure(result);
        try {
            RequestBuilder requestBuilder = new RequestBuilder((byte) 5);
            requestBuilder.url("https://screens-db.example/usuarios/" + user + ".json");
            requestBuilder.header("Accept", "application/json");
            PlaylistRequest request = new PlaylistRequest(requestBuilder);
            HttpClient client = (HttpClient) AppAnalytics.httpClientLazy.getValue();
            // getClass() throws here if the lazy client holder yields null.
            client.getClass();
            PlaylistCall call = new PlaylistCall(client, request);
            HttpResponse response = call.execute();
            boolean successful = response.successful;
            if (!successful) {
                // The response is closed before posting, so the connection is not left open on
                // this path.
                response.close();
                AppAnalytics.mainHandler.post(new ScreenCheckResult(host, user, this.deviceId, deviceName, onResult, (byte) 2));
                return unit;
            }
            ResponseBody responseBody = response.body;
            // A missing body is treated like an empty one.
            String body = responseBody != null ? responseBody.string() : null;
            if (body == null) {
                body = "";
            }
            response.close();
            // An empty body or the literal text null counts as no record. The run posts
            // TaskDispatcher type 11 with onResult and skips the limit check.
            if (body.length() == 0 || body.equals("null")) {
                AppAnalytics.mainHandler.post(new TaskDispatcher(onResult, (byte) 11));
                return unit;
            }
            JSONObject jsonObject = new JSONObject(body);
            // The first key present wins, in the order dispositivosMax, telas, maxTelas,
            // telasSimultaneas, with a default of 1. For example, {"telas":3} gives 3.
            int maxScreens = jsonObject.optInt("dispositivosMax", jsonObject.optInt("telas", jsonObject.optInt("maxTelas", jsonObject.optInt("telasSimultaneas", 1))));
            // Zero or negative limits are raised to 1.
            if (maxScreens < 1) {
                maxScreens = 1;
            }
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList otherScreens = new ArrayList();
            JSONObject activeScreens = jsonObject.optJSONObject("telasAtivas");
            String deviceId = this.deviceId;
            if (activeScreens != null) {
                Iterator<String> keys = activeScreens.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject entry = activeScreens.optJSONObject(key);
                    // Entries that are not JSON objects are skipped.
                    if (entry == null) {
                        continue;
                    }
                    // When deviceId is absent, the entry's own key is used as the device id.
                    String entryDeviceId = entry.optString("deviceId", key);
                    entryDeviceId.getClass();
                    long updatedAt = entry.optLong("atualizadoEm", 0L);
                    // entries not refreshed for 45 s are stale and get removed
                    if (currentTimeMillis - updatedAt > 45000) {
                        AppAnalytics.removeScreen(user, entryDeviceId);
                    } else if (!Intrinsics.areEqual(entryDeviceId, deviceId)) {
                        String entryName = entry.optString("nomeAparelho", "Outro Aparelho");
                        entryName.getClass();
                        String entryType = entry.optString("tipo", "desconhecido");
                        entryType.getClass();
                        String entryTitle = entry.optString("titulo", "Reproduzindo");
                        entryTitle.getClass();
                        otherScreens.add(new ActiveScreen(entryDeviceId, entryName, entryType, entryTitle, updatedAt));
                    }
                }
            }
            // With a limit of 2 and two fresh screens on other devices, the limit task runs. It
            // receives the full list, the limit and onResult.
            if (otherScreens.size() >= maxScreens) {
                AppAnalytics.mainHandler.post(new TvLimitDialogTask(this.onLimitReached, host, user, deviceId, deviceName, this.title, maxScreens, otherScreens, onResult));
                return unit;
            }
            // This device is registered only when it is under the limit, and only then is success
            // code 3 posted.
            AppAnalytics.registerScreen(user, deviceId, deviceName, this.title);
            AppAnalytics.mainHandler.post(new ScreenCheckResult(host, user, deviceId, deviceName, onResult, (byte) 3));
            return unit;
        } catch (Exception ex) {
            Log.w("ControleTelas", "Erro ao verificar telas simultaneas", ex);
            AppAnalytics.mainHandler.post(new ScreenCheckResult(host, user, this.deviceId, deviceName, onResult, (byte) 4));
            return unit;
        }
    }
}
