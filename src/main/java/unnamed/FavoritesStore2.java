package unnamed;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * The favourites sync of EventFetchCoroutine's default state: makes the user's remote favourite
 * channel list the given one (FavoritesStore.uploadFavorites, a PUT of the whole list).
 */
public final class FavoritesStore2 {
    public static final FavoritesStore2 INSTANCE = new FavoritesStore2();

    private FavoritesStore2() {
    }

    /** Uploads favorites (channel names, in order, duplicates dropped) as uid's remote list; failures are silent. */
    public static void syncFavorites(String uid, List favorites) {
        FavoritesStore.INSTANCE.uploadFavorites(uid, new LinkedHashSet(favorites));
    }

    /** The favourite titles (films and series, CatalogItem), in the order added; null until loaded. */
    public static volatile java.util.ArrayList items;
    /** The HTTP client of the favourites calls (the same as FavoritesStore's). */
    public static final Logger client = FavoritesStore.rtdb;

    /** The saved favourite titles: files/favoritos_vod.txt, one title a line (RowDecoder kinds 9 and 10). */
    private static java.io.File file(android.content.Context context) {
        return new java.io.File(context.getFilesDir(), "favoritos_vod.txt");
    }

    /** Blocking: items, read from the saved file the first time (empty when there is none). */
    public static synchronized java.util.ArrayList load(android.content.Context context) {
        java.util.ArrayList loaded = items;
        if (loaded == null) {
            loaded = new java.util.ArrayList();
            java.io.File saved = file(context);
            if (saved.exists()) {
                RowDecoder decoder = new RowDecoder((byte) 9);
                for (String line : FileUtil.readText(saved).split("\n")) {
                    Object item = decoder.apply(line);
                    if (item != null) {
                        loaded.add(item);
                    }
                }
            }
            items = loaded;
        }
        return loaded;
    }

    /** Blocking: list becomes items and is saved, one title a line; a failed write keeps the old file. */
    public static synchronized void save(android.content.Context context, java.util.ArrayList list) {
        items = list;
        StringBuilder text = new StringBuilder();
        RowDecoder encoder = new RowDecoder((byte) 10);
        for (Object item : list) {
            text.append(encoder.apply(item)).append('\n');
        }
        try {
            FileUtil.writeText(file(context), text.toString());
        } catch (Exception e) {
            android.util.Log.w("Favoritos", "Erro ao salvar favoritos", e);
        }
    }

    /**
     * Blocking: makes the user's remote favourite titles ({@code usuarios/<user>/favoritos/vod.json})
     * the given list, as [{titulo, serie, letra, ano}] (a PUT of the whole list); failures are silent.
     */
    public static void upload(String user, java.util.ArrayList list) {
        try {
            org.json.JSONArray array = new org.json.JSONArray();
            synchronized (INSTANCE) {
                for (Object element : list) {
                    CatalogItem item = (CatalogItem) element;
                    array.put(new org.json.JSONObject().put("titulo", item.titulo).put("serie", item.serie)
                            .put("letra", item.letra).put("ano", item.ano));
                }
            }
            RequestBuilder builder = new RequestBuilder((byte) 5);
            builder.url("https://PROJECT_ID-default-rtdb.firebaseio.com/usuarios/" + user + "/favoritos/vod.json");
            builder.method("PUT", CoreUtils.toRequestBody(array.toString(), Assertions.parseMediaType("application/json")));
            new PlaylistCall((HttpClient) client.getValue(), new PlaylistRequest(builder)).execute().close();
        } catch (Exception unused) {
        }
    }
}
