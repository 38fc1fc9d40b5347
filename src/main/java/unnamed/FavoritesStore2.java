package unnamed;

import java.util.List;

/**
 * The favourite titles (VOD): kept in memory and in a file, loaded and merged with the account
 * store at the start (FavoritesSyncJob), and synced after a change on the details screen
 * (EventFetchCoroutine's default state: syncFavorites).
 */
public final class FavoritesStore2 {
    public static final FavoritesStore2 INSTANCE = new FavoritesStore2();

    private FavoritesStore2() {
    }

    /** Blocking: makes favorites (CatalogItem) uid's remote list of favourite titles (upload); failures are silent. */
    public static void syncFavorites(String uid, List favorites) {
        // Uploads a copy, so edits to favorites after this call do not change the list being sent.
        upload(uid, new java.util.ArrayList(favorites));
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
        // Read from disk once per process; later calls return the same list, whatever context is
        // passed.
        if (loaded == null) {
            loaded = new java.util.ArrayList();
            java.io.File saved = file(context);
            if (saved.exists()) {
                RowDecoder decoder = new RowDecoder((byte) 9);
                // Lines the decoder maps to null are skipped, so an unreadable line drops out
                // instead of failing the load.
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
        // items changes before the write, so memory holds the new list even when saving fails.
        items = list;
        StringBuilder text = new StringBuilder();
        RowDecoder encoder = new RowDecoder((byte) 10);
        for (Object item : list) {
            // Every line ends in a newline; on reading, split drops the trailing empty piece this
            // leaves.
            text.append(encoder.apply(item)).append('\n');
        }
        try {
            FileUtil.writeText(file(context), text.toString());
        } catch (Exception e) {
            android.util.Log.w("Favoritos", "Erro ao salvar favoritos", e);
        }
    }

    /**
     * Adds item to the favourite titles, or removes it when it is one (indexOf); saves the list and,
     * for a signed-in user, syncs it with the account store (EventFetchCoroutine's default state).
     * True when item is a favourite now.
     */
    public static boolean toggle(android.content.Context context, CatalogItem item) {
        java.util.ArrayList list;
        boolean added;
        synchronized (INSTANCE) {
            // Edits a copy, so the list in items stays as it was until save replaces it.
            list = new java.util.ArrayList(load(context));
            int index = indexOf(list, item);
            added = index < 0;
            if (added) {
                list.add(item);
            } else {
                list.remove(index);
            }
            save(context, list);
        }
        // The sync runs outside the lock and only when the trimmed username is not empty.
        String user = StringUtils.trim(AuthStore.readUsername(context)).toString().toLowerCase(java.util.Locale.ROOT);
        if (user.length() > 0) {
            CoroutineBuilders.launch(FavoritesStore.scope, null, new EventFetchCoroutine(user, list, null), 3);
        }
        return added;
    }

    /** The index in list of the title with item's title, kind and year (as FavoritesSyncJob compares them), or -1. */
    public static int indexOf(java.util.List list, CatalogItem item) {
        for (int i = 0; i < list.size(); i++) {
            CatalogItem other = (CatalogItem) list.get(i);
            // Matches on title, kind and year, not identity, so a separately built copy of a title
            // is found.
            if (other.titulo.equals(item.titulo) && other.serie == item.serie && other.ano.equals(item.ano)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Blocking: makes the user's remote favourite titles ({@code usuarios/<user>/favoritos/vod.json})
     * the given list, as [{titulo, serie, letra, ano}] (a PUT of the whole list); failures are silent.
     */
    public static void upload(String user, java.util.ArrayList list) {
        try {
            org.json.JSONArray array = new org.json.JSONArray();
            // Reads the list under the same INSTANCE monitor that toggle holds while it edits and
            // saves.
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
            // The response is closed unread and its status is not checked, so an error reply ends
            // the call like a success.
            new PlaylistCall((HttpClient) client.getValue(), new PlaylistRequest(builder)).execute().close();
        } catch (Exception unused) {
        }
    }
}
