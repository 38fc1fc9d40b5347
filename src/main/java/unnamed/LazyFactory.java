/*
 * Supplier whose kind byte picks what get builds on each call. It can build HTTP clients with
 * different timeouts, decoder and network fetcher lists, a list of provider entries with decoded
 * addresses, an image disk cache sized from storage, or sleep-timer start and stop actions. Only
 * kind 11 reads captured, invoking the Task held there. get stores none of its results, so a
 * caller that wants one instance must keep it.
 */
package unnamed;

import android.os.Handler;
import android.os.StatFs;
import android.util.Base64;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import kotlin.Unit;

public final class LazyFactory implements ClickCallback {
    public final byte kind;
    /** What a two-argument form captured; null for the one-argument form. */
    public Object captured;

    public LazyFactory(byte kind) {
        this.kind = kind;
    }

    /**
     * The two-argument (capturing) form: kind 11 captures the task that builds Coil's OkHttp client;
     * kind 8 (the coil3 disk cache) is given the app but needs nothing from it.
     */
    public LazyFactory(Object captured, byte kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        ArrayList arrayList = null;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // Sorts the registered decoders by descending priority. An empty registry returns an
            // empty list, while a non-empty one goes to raiseError instead of building a list.
            case 0: {
                List ordered = CollectionUtils.sortedWith(coil3.util.ServiceLoaderComponentRegistry.INSTANCE.getDecoders(), java.util.Comparator.comparingInt(coil3.util.DecoderServiceLoaderTarget::priority).reversed());
                ArrayList arrayList2 = new ArrayList();
                if (ordered.size() <= 0) {
                    arrayList = arrayList2;
                } else {
                    ordered.get(0).getClass();
                    ErrorHelper.raiseError();
                }
                return arrayList;
            }
            // A fresh client with read timeout 6 and write timeout 20, leaving the connect timeout
            // at the builder's default.
            case 1: {
                OkHttpBuilder tmdbConfig = new OkHttpBuilder();
                tmdbConfig.readTimeout(6L);
                tmdbConfig.writeTimeout(20L);
                HttpClient lazyClient = new HttpClient(tmdbConfig);
                return lazyClient;
            }
            case 2: {
                // Keeps each provider whose value, after Base64 decoding and XOR of every byte
                // with 0x5a, reads as UTF-8 text starting with http. Each kept value is paired
                // with its key.
                Iterable entries = StreamSources.providers.entrySet();
                ArrayList destination = new ArrayList();
                for (Object element : entries) {
                    Map.Entry entry = (Map.Entry) element;
                    String encoded = (String) entry.getValue();
                    String decoded = "";
                    try {
                        byte[] decodedBytes = Base64.decode(encoded, 0);
                        ArrayList result = new ArrayList(decodedBytes.length);
                        // Masking with 255 treats the byte as unsigned before the XOR, and the
                        // cast back keeps the low 8 bits.
                        for (byte value : decodedBytes) {
                            result.add(Byte.valueOf((byte) ((value & 255) ^ 0x5a)));
                        }
                        byte[] byteArray = CollectionUtils.toByteArray(result);
                        decoded = new String(byteArray, kotlin.text.Charsets.UTF_8);
                    } catch (Exception ignored) {
                    }
                    // Any decoding exception is swallowed above, so one bad entry is judged by
                    // this test like the rest and never stops the loop.
                    kotlin.Pair pair = StringMatcher.startsWith(decoded, "http", false) ? new kotlin.Pair(entry.getKey(), decoded) : null;
                    if (pair != null) {
                        destination.add(pair);
                    }
                }
                return destination;
            }
            case 3: {
                // The stream providers' client starts from the app's own (ConfigProvider kind 28): its TLS, and its
                // DNS over HTTPS finds the providers' names.
                OkHttpBuilder tvConfig = HttpClients.getClient().newBuilder();
                // Adds read 6 and write 15 timeouts and turns on redirects, including ones that
                // switch between HTTP and HTTPS.
                tvConfig.readTimeout(6L);
                tvConfig.writeTimeout(15L);
                tvConfig.followRedirects = true;
                tvConfig.followSslRedirects = true;
                HttpClient lazyClient2 = new HttpClient(tvConfig);
                return lazyClient2;
            }
            // Builds the network fetcher list from a fixed one-element array instead of a
            // ServiceLoader scan. A failure becomes ServiceConfigurationError, and the items pass
            // through OnceSequence into an immutable list.
            case 4: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget[]{new coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                IteratorWrapper wrapper = new IteratorWrapper(iterator, (byte) 2);
                return CollectionUtils.toImmutableList(SequenceUtils.toList(new OnceSequence(wrapper)));
            }
            // Same path as kind 4, but over an empty decoder array, so there is nothing to
            // collect.
            case 5: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new coil3.util.DecoderServiceLoaderTarget[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                IteratorWrapper wrapper = new IteratorWrapper(iterator, (byte) 2);
                return CollectionUtils.toImmutableList(SequenceUtils.toList(new OnceSequence(wrapper)));
            }
            // Starts the sleep timer with an argument of 30.
            case 6:
                SleepTimer.startTimer(30);
                return unit;
            // Cancels the sleep timer by zeroing its end time and removing both the warning and
            // stop callbacks, so neither fires later.
            case 7: {
                SleepTimer.endTimeMillis = 0L;
                Handler handler = SleepTimer.handler;
                handler.removeCallbacks(SleepTimer.warningTask);
                handler.removeCallbacks(SleepTimer.stopTask);
                return unit;
            }
            // Sizes the cache at 2% of the total size of the volume holding the directory, clamped
            // to 10,485,760..262,144,000 bytes. Example: a 34,359,738,368-byte volume gives
            // 687,194,767, which is clamped to 262,144,000. If making the directory or reading
            // StatFs throws, 10,485,760 stands.
            case 8: {
                FileSystemHandle fileSystem = FileSystemAccess.system;
                FilePath diskCacheDirectory = FileSystemAccess.tempDirectory.resolve("coil3_disk_cache");
                long defaultDiskCacheSize = 10485760;
                try {
                    File directory = diskCacheDirectory.toFile();
                    directory.mkdir();
                    StatFs cacheDirStats = new StatFs(directory.getAbsolutePath());
                    double sizeFractionOfTotal = 0.02d;
                    long total = cacheDirStats.getBlockCountLong() * cacheDirStats.getBlockSizeLong();
                    defaultDiskCacheSize = RangesKt.coerceIn((long) (sizeFractionOfTotal * total), 10485760L, 262144000L);
                } catch (Exception ignored2) {
                }
                DiskCacheImpl diskCache = new DiskCacheImpl(defaultDiskCacheSize, fileSystem, diskCacheDirectory);
                return diskCache;
            }
            case 11:
                // The call factory Coil's network fetcher asks for once, on its first image fetch.
                return ((Task) captured).invoke();
            // Kinds 9, 10 and any value above 11 build a client with connect 8, read 6 and write 6
            // timeouts.
            default: {
                OkHttpBuilder backdropConfig = new OkHttpBuilder();
                backdropConfig.connectTimeout(8L);
                backdropConfig.readTimeout(6L);
                backdropConfig.writeTimeout(6L);
                HttpClient lazyClient3 = new HttpClient(backdropConfig);
                return lazyClient3;
            }
        }
    }
}
