package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin CollectionsKt look-alike for lists and iterables: getOrNull, first, joinToString, plus,
 * take, sortedWith, toList and friends, handing on to the real kotlin.collections functions; plus the
 * app's list-host links (channelsUrl/moviesUrl, normalizeLink and the one-time list migrations).
 */
public final class CollectionUtils {
    /** The built-in channel list host, used until the user saves another link. */
    public static final String DEFAULT_CHANNELS_URL = "https://fast-tv-canais.pages.dev/";
    /** The built-in movie list host, used until the user saves another link. */
    public static final String DEFAULT_MOVIES_URL = "https://fast-tv-filmes.pages.dev/";

    /**
     * Base address of the channel lists (canais.txt, guia.txt, radios.txt, catalogo.txt...), always
     * ending in '/'; null when the user saved an empty link, meaning no channel list.
     */
    public static volatile String channelsUrl = DEFAULT_CHANNELS_URL;
    /** Base address of the movie lists, always ending in '/'; null when no movie list is set. */
    public static volatile String moviesUrl = DEFAULT_MOVIES_URL;

    private CollectionUtils() {
    }

    /**
     * A list link as the user typed it, made into a base address: trimmed, "https://" put in front
     * when it has no scheme, and a '/' added at the end so that base + "canais.txt" is a file of
     * it. A blank link gives null (no list).
     */
    public static String normalizeLink(String link) {
        // link must not be null, since trim() on null throws.
        String trimmed = link.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        if (!trimmed.contains("://")) {
            trimmed = "https://" + trimmed;
        }
        // Without the slash, base + "canais.txt" would resolve beside "lista" instead of inside
        // it.
        return trimmed.endsWith("/") ? trimmed : trimmed + "/";
    }

    /**
     * One-time migration of the channel side: forgets the ETags kept next to the list files
     * downloaded from the channel host (files/*.etag: canais, guia, catalogo, restritos), so the
     * next download of each is unconditional and comes from the current link.
     */
    public static void migrateChannelLists(Context context) {
        // Only files directly in filesDir are touched; the vod subdirectory is left to
        // migrateMovieLists.
        deleteEtags(context.getFilesDir());
    }

    /**
     * One-time migration of the movie side: forgets the ETags of the movie index files kept in
     * files/vod, so they are fetched again from the current link.
     */
    public static void migrateMovieLists(Context context) {
        deleteEtags(new File(context.getFilesDir(), "vod"));
    }

    private static void deleteEtags(File dir) {
        // listFiles gives null when the directory is missing or cannot be read, and nothing is
        // deleted then.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".etag")) {
                // The result of delete is ignored; a file that stays keeps its ETag.
                file.delete();
            }
        }
    }

    /**
     * list.getOrNull(index), with the index first: null when index is outside the list.
     */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        // The argument order is the reverse of Kotlin's getOrNull(list, index); a negative index
        // also gives null.
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /**
     * The first element; throws NoSuchElementException when there is none.
     */
    public static <T> T first(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /**
     * iterable.joinTo(buffer, separator, prefix, postfix, truncated = truncated, transform =
     * transform) with no limit (the form carries no limit argument).
     */
    public static <A extends Appendable> A joinTo(Iterable<?> iterable, A buffer, CharSequence separator,
            CharSequence prefix, CharSequence postfix, CharSequence truncated, Function1 transform) {
        // -1 is Kotlin's "no limit", so truncated is never appended.
        return (A) kotlin.collections.CollectionsKt.joinTo(iterable, buffer, separator, prefix, postfix, -1,
                truncated, transform);
    }

    /**
     * joinToString with Kotlin's $default mask: bit 0 separator (", "), bit 1 prefix (""), bit 2
     * postfix (""), bit 3 limit (-1), bit 4 truncated ("..."), bit 5 transform (null). The form
     * carries no limit or truncated argument, so those always take their defaults; for example
     * mask 62 keeps only the separator, and mask 30 keeps the separator and the transform.
     */
    public static String joinToString(Iterable<?> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        // For example, mask 62 (2+4+8+16+32) gives defaults to prefix, postfix, limit, truncated
        // and transform, and keeps the separator passed in.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        // Bits 3 and 4 need no check, since limit and truncated are fixed in the call below.
        if ((mask & 32) != 0) {
            transform = null;
        }
        return kotlin.collections.CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...",
                transform);
    }

    /**
     * collection + elements: a new ArrayList with the collection's elements followed by the
     * other ones.
     */
    public static <T> ArrayList<T> plus(Collection<? extends T> collection, Iterable<? extends T> elements) {
        ArrayList<T> result;
        // With a Collection the total size is known, so a single allocation holds both.
        if (elements instanceof Collection) {
            result = new ArrayList<>(collection.size() + ((Collection<?>) elements).size());
            result.addAll(collection);
            result.addAll((Collection<? extends T>) elements);
        } else {
            // Other iterables are appended one element at a time, and the list grows as needed.
            result = new ArrayList<>(collection);
            kotlin.collections.CollectionsKt.addAll(result, elements);
        }
        return result;
    }

    /**
     * collection.plusElement(element): a new ArrayList with the element appended.
     */
    public static <T> ArrayList<T> plusElement(Collection<? extends T> collection, T element) {
        // Capacity size + 1, so the append never grows the array.
        ArrayList<T> result = new ArrayList<>(collection.size() + 1);
        result.addAll(collection);
        result.add(element);
        return result;
    }

    /**
     * The first n elements (all of them when there are fewer); throws IllegalArgumentException for
     * a negative n.
     */
    public static <T> List<T> take(Iterable<? extends T> iterable, int n) {
        return (List<T>) kotlin.collections.CollectionsKt.take(iterable, n);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return (List<T>) kotlin.collections.CollectionsKt.toList(iterable);
    }

    /**
     * collection.toMutableList(): a new ArrayList holding the same elements.
     */
    public static <T> ArrayList<T> mutableCopy(Collection<? extends T> collection) {
        // A shallow copy: the elements are shared, the list is not.
        return new ArrayList<>(collection);
    }

    /**
     * A stable sort into a new list; the iterable itself is left as it was.
     */
    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return (List<T>) kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    public static byte[] toByteArray(Collection<Byte> collection) {
        return kotlin.collections.CollectionsKt.toByteArray(collection);
    }

    /**
     * Coil's List.toImmutableList(): the shared empty list, a singleton list, or an unmodifiable
     * copy, so later changes to the source do not show through.
     */
    public static <T> List<T> toImmutableList(List<? extends T> list) {
        // Empty and single-element lists skip the array copy.
        switch (list.size()) {
            case 0:
                return kotlin.collections.CollectionsKt.emptyList();
            case 1:
                // singletonList is unmodifiable too, and holds the element itself, not the source
                // list.
                return Collections.singletonList(list.get(0));
            default:
                // Copied before wrapping, so later changes to list do not show through.
                return Collections.unmodifiableList(new ArrayList<T>(list));
        }
    }
}
