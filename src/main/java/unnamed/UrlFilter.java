/*
 * Keeps a process-wide set of host names and filters URLs and channel sources against it.
 * isHostListed returns true when the lower-cased host parsed from a URL is in the set, and the
 * filters drop those URLs. load replaces the set and saves it. Readers get no lock; they see
 * whichever set is in place when they read the volatile field.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Result.Failure;
import kotlin.collections.EmptySet;

public abstract class UrlFilter {
    public static SharedPreferences preferences;
    /**
     * The whole set is swapped on update and never changed in place, so readers never see it
     * part-filled.
     */
    public static volatile Set allowedHosts = EmptySet.INSTANCE;
    public static volatile long lastUpdatedMillis;

    public static boolean isHostListed(String str) {
        str.getClass();
        // A blank string, or an empty set, never counts as listed, so nothing is filtered until
        // hosts are loaded.
        if (StringUtils.isBlank(str) || allowedHosts.isEmpty()) {
            return false;
        }
        Object host = null;
        try {
            String parsedHost = Uri.parse(str).getHost();
            if (parsedHost != null) {
                host = parsedHost.toLowerCase(Locale.ROOT);
                host.getClass();
            }
        } catch (Throwable th) {
            // A parse failure is kept as a Failure and treated as unlisted below, so malformed
            // URLs are kept rather than filtered.
            host = new Failure(th);
        }
        String listedHost = (String) (host instanceof Failure ? null : host);
        return listedHost != null && allowedHosts.contains(listedHost);
    }

    public static ArrayList removeListedUrls(List list) {
        list.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!isHostListed((String) next)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    public static ArrayList filterBlockedItems(List list) {
        ArrayList kept;
        ArrayList result = new ArrayList();
        for (Channel channel : (List<Channel>) list) {
            Iterable iterable = channel.sources;
            ArrayList streams = new ArrayList();
            Iterator it = iterable.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (!isHostListed(((SourceInfo) next).url)) {
                        streams.add(next);
                    }
                } else {
                    kept = streams;
                    break;
                }
            }
            // A channel left with no sources is dropped; if only some were removed, a copy holding
            // the kept sources takes its place.
            if (kept.isEmpty()) {
                channel = null;
            } else if (kept.size() != channel.sources.size()) {
                channel = Channel.copy(channel, null, kept, 11);
            }
            if (channel != null) {
                result.add(channel);
            }
        }
        return result;
    }

    /** The disabled-hosts file on the list host: one host per line; blank lines and "#" comments are skipped. */
    public static final String HOSTS_FILE = "fontes_desativadas.txt";

    /**
     * Re-reads the disabled hosts from the list host (CollectionUtils.channelsUrl + HOSTS_FILE,
     * ETag-cached by CacheHolder) and stores them in allowedHosts and in the preferences ("hosts",
     * "lido_em"). Returns true when the set changed. Runs on a worker thread (network).
     */
    public static boolean load(android.content.Context context) {
        String base = CollectionUtils.channelsUrl;
        if (base == null) {
            return false;
        }
        String text = CacheHolder.download(context, base + HOSTS_FILE, HOSTS_FILE);
        if (text.isEmpty()) {
            // 304 (unchanged), an error, or no connection: the hosts already held stay.
            return false;
        }
        java.util.LinkedHashSet<String> hosts = new java.util.LinkedHashSet<>();
        // Splits on LF or CRLF, and entries are lower-cased to match the lower-cased hosts that
        // isHostListed compares.
        for (String line : text.split("\\r?\\n")) {
            String host = line.trim().toLowerCase(Locale.ROOT);
            if (!host.isEmpty() && !host.startsWith("#")) {
                hosts.add(host);
            }
        }
        long now = System.currentTimeMillis();
        // The time is stamped on every successful read, even when the set did not change.
        lastUpdatedMillis = now;
        // LinkedHashSet and EmptySet both compare as sets, so only membership decides changed, not
        // order.
        boolean changed = !hosts.equals(allowedHosts);
        allowedHosts = hosts;
        // Without set preferences, the private "fontes_desativadas" file is used; mode 0 is
        // MODE_PRIVATE.
        SharedPreferences prefs = preferences != null ? preferences : context.getSharedPreferences("fontes_desativadas", 0);
        // A HashSet copy is stored; apply writes in the background, so the saved values may land
        // after this method returns.
        prefs.edit().putStringSet("hosts", new java.util.HashSet<>(hosts)).putLong("lido_em", now).apply();
        return changed;
    }
}
