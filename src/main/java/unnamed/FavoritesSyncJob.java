/*
 * Coroutine job that either runs the startup load for one user or merges that user's remote
 * favorites into the local store, depending on variant. invoke makes a fresh copy through create
 * and runs its body at once. The merge fetches a JSON array. If the array is empty, local items
 * are uploaded; otherwise unseen remote items are appended to FavoritesStore2.items and saved.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FavoritesSyncJob extends SuspendLambda implements Function2 {

    /**
     * 0 selects the startup load; any other value selects the remote favorites merge. create
     * copies it into each new instance.
     */
    public final byte variant;
    public final Context context;
    public final String userId;

    public FavoritesSyncJob(Context context, String userId, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte var = this.variant;
        Unit unit = Unit.INSTANCE;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Both branches do the same thing: bind a copy to the given continuation, run its body
        // with Unit and ignore that result.
        switch (var) {
            case 0:
                ((FavoritesSyncJob) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            default:
                ((FavoritesSyncJob) create(continuation, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Any nonzero variant is copied as 1, which invokeSuspend handles like any other nonzero
        // value.
        switch (this.variant) {
            case 0:
                return new FavoritesSyncJob(this.context, this.userId, continuation, (byte) 0);
            default:
                return new FavoritesSyncJob(this.context, this.userId, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        switch (this.variant) {
            case 0:
                String str2 = this.userId;
                AndroidUtil.checkResult(obj);
                try {
                    StartupHelper.load(this.context, str2);
                    return Unit.INSTANCE;
                } finally {
                    StartupHelper.inProgress.remove(str2);
                }
            default:
                AndroidUtil.checkResult(obj);
                FavoritesStore2 store = FavoritesStore2.INSTANCE;
                Context context = this.context;
                String str3 = this.userId;
                try {
                    RequestBuilder builder = new RequestBuilder((byte) 5);
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://favorites-db.example/usuarios/");
                    sb.append(str3);
                    sb.append("/favoritos/vod.json");
                    // The URL is the user id placed between fixed path segments, and the Accept
                    // header asks for JSON.
                    builder.url(sb.toString());
                    builder.header("Accept", "application/json");
                    PlaylistRequest httpRequest = new PlaylistRequest(builder);
                    HttpClient client = (HttpClient) FavoritesStore2.client.get();
                    client.getClass();
                    HttpResponse response = new PlaylistCall(client, httpRequest).execute();
                    // A failed response is closed and nothing local changes.
                    if (response.successful) {
                        ResponseBody body = response.body;
                        if (body != null) {
                            str = body.string();
                        } else {
                            str = null;
                        }
                        // A missing body and a null string both become empty, so the next check
                        // treats them as no remote data.
                        if (str == null) {
                            str = "";
                        }
                        response.close();
                        // An empty body or the literal text null means there is no remote list;
                        // the local list is then uploaded if it has items. Example: remote null
                        // with 3 local items uploads those 3.
                        if (str.length() <= 0 || str.equals("null")) {
                            ArrayList arrayList = FavoritesStore2.items;
                            if (arrayList != null && !arrayList.isEmpty()) {
                                FavoritesStore2.upload(str3, arrayList);
                            }
                        } else {
                            // Entries that are not objects, or whose titulo is blank, are skipped.
                            // A body that is not a JSON array throws and reaches the catch below,
                            // so local state is untouched.
                            JSONArray jSONArray = new JSONArray(str);
                            ArrayList parsed = new ArrayList();
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                                if (optJSONObject != null) {
                                    String optString = optJSONObject.optString("titulo", "");
                                    optString.getClass();
                                    if (!StringUtils.isBlank(optString)) {
                                        boolean optBoolean = optJSONObject.optBoolean("serie", false);
                                        String firstChar = StringUtils.take(1, optString);
                                        Locale locale = Locale.ROOT;
                                        String upperCase = firstChar.toUpperCase(locale);
                                        upperCase.getClass();
                                        // letra defaults to the title's first character
                                        // upper-cased with the root locale, so "matrix" gives "M".
                                        // ano defaults to empty and serie to false.
                                        String optString2 = optJSONObject.optString("letra", upperCase);
                                        optString2.getClass();
                                        String optString3 = optJSONObject.optString("ano", "");
                                        optString3.getClass();
                                        parsed.add(new CatalogItem(optString, optBoolean, optString2, optString3));
                                    }
                                }
                            }
                            if (!parsed.isEmpty()) {
                                // The read-compare-append sequence on FavoritesStore2.items runs
                                // while holding the store's monitor.
                                synchronized (store) {
                                    ArrayList arrayList2 = FavoritesStore2.items;
                                    if (arrayList2 == null) {
                                        arrayList2 = new ArrayList();
                                    }
                                    Iterator it = parsed.iterator();
                                    boolean z = false;
                                    // Skip entries that are already stored locally.
                                    outer:
                                    while (it.hasNext()) {
                                        CatalogItem item = (CatalogItem) it.next();
                                        if (!arrayList2.isEmpty()) {
                                            Iterator it2 = arrayList2.iterator();
                                            while (it2.hasNext()) {
                                                CatalogItem existing = (CatalogItem) it2.next();
                                                // Items match on titulo, serie and ano; letra is
                                                // ignored. Appended items join the list being
                                                // scanned, so a title repeated within the remote
                                                // array is added once. Example: remote [A, A, B]
                                                // with local [B] adds only one A.
                                                if (Checks.areEqual(existing.titulo, item.titulo) && existing.serie == item.serie && Checks.areEqual(existing.ano, item.ano)) {
                                                    continue outer;
                                                }
                                            }
                                        }
                                        arrayList2.add(item);
                                        z = true;
                                    }
                                    // Saving happens only when at least one item was appended, so
                                    // a remote list that is already fully known causes no write.
                                    if (z) {
                                        FavoritesStore2.save(context, arrayList2);
                                    }
                                }
                            }
                        }
                    } else {
                        response.close();
                    }
                } catch (Exception unused) {
                }
                // Any exception during fetch, parse or merge ends up here, and the job still
                // returns Unit.
                return Unit.INSTANCE;
        }
    }
}
