/*
 * Runs one of five coroutine bodies, picked by the variant byte, that load or download text data.
 * invoke builds a fresh copy through create, which carries over the context and variant and stores
 * the scope in data, then runs invokeSuspend on it. Variants 0 and 1 read the cached configuration
 * file into ConfigLoader, variant 2 downloads the guide with ETag revalidation and reports whether
 * its version changed, variant 3 downloads and saves the radio list, and any other variant returns
 * the stored index text.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ContentLoader extends SuspendLambda implements Function2 {
    /**
     * Selects which body invokeSuspend runs; create maps every value above 3 to 4, which falls to
     * the default branch.
     */
    public final byte variant;

    public final Context context;
    /**
     * Holds the coroutine scope passed to create.
     */
    public Object data;

    public ContentLoader(Context context, Continuation continuation, byte b) {
        super(2, continuation);
        this.variant = b;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Unit unit = Unit.INSTANCE;
        final CoroutineScope scope = (CoroutineScope) obj;
        final Continuation continuation = (Continuation) obj2;
        // Variants 0 and 1 discard the body's result and return Unit; the others return what
        // invokeSuspend produced.
        switch (this.variant) {
            case 0:
                ((ContentLoader) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ContentLoader) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            case 2:
                return ((ContentLoader) create(continuation, scope)).invokeSuspend(unit);
            case 3:
                return ((ContentLoader) create(continuation, scope)).invokeSuspend(unit);
            default:
                return ((ContentLoader) create(continuation, scope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each branch copies the context into a new instance with the same variant, so one
        // ContentLoader can be invoked repeatedly without sharing data between runs.
        switch (this.variant) {
            case 0: {
                final ContentLoader contentLoader = new ContentLoader(this.context, continuation, (byte) 0);
                contentLoader.data = obj;
                return contentLoader;
            }
            case 1: {
                final ContentLoader contentLoader = new ContentLoader(this.context, continuation, (byte) 1);
                contentLoader.data = obj;
                return contentLoader;
            }
            case 2: {
                final ContentLoader contentLoader = new ContentLoader(this.context, continuation, (byte) 2);
                contentLoader.data = obj;
                return contentLoader;
            }
            case 3: {
                final ContentLoader contentLoader = new ContentLoader(this.context, continuation, (byte) 3);
                contentLoader.data = obj;
                return contentLoader;
            }
            default: {
                final ContentLoader contentLoader = new ContentLoader(this.context, continuation, (byte) 4);
                contentLoader.data = obj;
                return contentLoader;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                final CoroutineScope arg = (CoroutineScope) this.data;
                AndroidUtil.throwOnFailure(obj);
                try {
                    final HashMap store = ConfigLoader.store;
                    // Reading happens only when ConfigLoader.canLoad allows it; otherwise the
                    // branch just clears the loading flag.
                    if (ConfigLoader.canLoad(this.context)) {
                        final Context loadContext = this.context;
                        // errors while reading the cache are ignored
                        try {
                            final File cacheFile = ConfigLoader.cacheFile(loadContext);
                            final Charset charset = Encodings.DEFAULT;
                            final InputStreamReader isr = new InputStreamReader(new FileInputStream(cacheFile), charset);
                            final Closeable in = new BufferedReader(isr, 8192);
                            // On a parse failure the reader is closed with the error attached as
                            // suppressed and the error rethrown, so the surrounding catch swallows
                            // both; after success the reader is closed normally.
                            try {
                                final ReaderSource source = new ReaderSource(new LineSequence(in, (byte) 1));
                                ConfigLoader.load(source);
                            } catch (final Throwable exception) {
                                MatcherUtils.closeSuppressed(in, exception);
                                throw exception;
                            }
                            in.close();
                        } catch (final Throwable ignored) {
                        }
                    }
                } finally {
                    // Runs in finally so the loading flag is reset even when canLoad throws out of
                    // this branch.
                    ConfigLoader.loading = false;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Unit unit = Unit.INSTANCE;
                final CoroutineScope arg2 = (CoroutineScope) this.data;
                AndroidUtil.throwOnFailure(obj);
                final Context loadContext = this.context;
                // The application context is stored before the loaded check, so it is set on every
                // run, even when data is already loaded.
                ConfigLoader.appContext = loadContext.getApplicationContext();
                if (!ConfigLoader.isLoaded()) {
                    final File cacheFile = ConfigLoader.cacheFile(loadContext);
                    // A missing or empty cache file skips the first read and the staleness check.
                    if (cacheFile.exists() && cacheFile.length() > 0L) {
                        try {
                            final Charset charset = Encodings.DEFAULT;
                            final InputStreamReader isr = new InputStreamReader(new FileInputStream(cacheFile), charset);
                            final Closeable in = new BufferedReader(isr, 8192);
                            try {
                                final ReaderSource source = new ReaderSource(new LineSequence(in, (byte) 1));
                                ConfigLoader.load(source);
                            } catch (final Throwable exception) {
                                MatcherUtils.closeSuppressed(in, exception);
                                throw exception;
                            }
                            in.close();
                        } catch (final Throwable ignored) {
                        }
                        // refresh when the cached file is at least six hours old
                        if (System.currentTimeMillis() - cacheFile.lastModified() >= 21600000L) {
                            // A file last modified seven hours ago is 25,200,000 ms old and
                            // triggers refresh; one modified five hours ago does not.
                            ConfigLoader.refresh(loadContext);
                        }
                        // Returns early only when data ended up loaded; otherwise falls through to
                        // the canLoad attempt below.
                        if (ConfigLoader.isLoaded()) {
                            return unit;
                        }
                    }
                    // Second attempt on the same cache file; if it does not exist, FileInputStream
                    // throws FileNotFoundException and the catch swallows it, so nothing is
                    // loaded.
                    if (ConfigLoader.canLoad(loadContext)) {
                        try {
                            final Charset charset = Encodings.DEFAULT;
                            final InputStreamReader isr = new InputStreamReader(new FileInputStream(cacheFile), charset);
                            final Closeable in = new BufferedReader(isr, 8192);
                            try {
                                final ReaderSource source = new ReaderSource(new LineSequence(in, (byte) 1));
                                ConfigLoader.load(source);
                            } catch (final Throwable exception) {
                                MatcherUtils.closeSuppressed(in, exception);
                                throw exception;
                            }
                            in.close();
                        } catch (final Throwable ignored) {
                        }
                    }
                }
                return unit;
            }
            case 2: {
                final CoroutineScope arg3 = (CoroutineScope) this.data;
                AndroidUtil.throwOnFailure(obj);
                final GuideVersion current = GuideVersions.current;
                GuideVersions.initialize(this.context);
                final String baseUrl = CollectionUtils.channelsUrl;
                Boolean changed;
                // Without a channels base URL nothing is fetched and FALSE is returned.
                if (baseUrl == null) {
                    changed = Boolean.FALSE;
                } else {
                    // Guide text and its ETag are kept side by side in the app's files directory.
                    final File file = new File(this.context.getFilesDir(), "guia.txt");
                    final File etagFile = new File(this.context.getFilesDir(), "guia.txt.etag");
                    Object result;
                    try {
                        final RequestBuilder builder = new RequestBuilder((byte) 5);
                        builder.url(baseUrl + "guia.txt");
                        // Sends a fixed desktop browser User-Agent, and no-cache asks HTTP caches
                        // to revalidate with the origin server.
                        builder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15");
                        builder.header("Cache-Control", "no-cache");
                        File storedEtag;
                        // The stored ETag is used only when the guide file also exists, so a lost
                        // guide file forces a full download.
                        if (file.exists() && etagFile.exists()) {
                            storedEtag = etagFile;
                        } else {
                            storedEtag = null;
                        }
                        String trim;
                        if (storedEtag != null) {
                            trim = StringUtils.trim(FileUtil.readText(storedEtag)).toString();
                        } else {
                            trim = null;
                        }
                        // conditional request: the server may answer without a new body
                        if (trim != null && trim.length() != 0) {
                            builder.header("If-None-Match", trim);
                        }
                        final PlaylistRequest build = new PlaylistRequest(builder);
                        final HttpResponse response = new PlaylistCall(HttpClients.getClient(), build).execute();
                        String text = null;
                        try {
                            // Only a successful response with a body yields text; any other
                            // response leaves text null and the method returns FALSE.
                            if (response.successful) {
                                final ResponseBody body = response.body;
                                if (body != null) {
                                    text = body.string();
                                    if (text != null) {
                                        final String etag = response.headers.get("ETag");
                                        // A response without an ETag deletes the stored one, so
                                        // the next request is unconditional; failures writing a
                                        // new ETag are ignored.
                                        if (etag == null) {
                                            etagFile.delete();
                                        } else {
                                            try {
                                                FileUtil.writeText(etagFile, etag);
                                            } catch (final Throwable ignored) {
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (final Throwable exception) {
                            // Closes the response with the error suppressed, then rethrows into
                            // the outer catch, which wraps it in a Failure.
                            MatcherUtils.closeSuppressed(response, exception);
                            throw exception;
                        }
                        response.close();
                        result = text;
                    } catch (final Throwable exception) {
                        // Failures from building, executing or reading the request become a
                        // Failure, which is unwrapped to null below.
                        result = new Failure(exception);
                    }
                    // Unwraps the result: a Failure becomes null, as does a null text.
                    final String text = (String) (!(result instanceof Failure) ? result : null);
                    if (text == null) {
                        changed = Boolean.FALSE;
                    } else {
                        final GuideVersion parse = GuideVersions.parse(text);
                        // A blank parse result is rejected before the guide file is written, so a
                        // bad download leaves the previous file untouched.
                        if (parse.isBlank()) {
                            changed = Boolean.FALSE;
                        } else {
                            try {
                                // The guide file is rewritten even when its version matches the
                                // current one; only the returned flag depends on the comparison.
                                FileUtil.writeText(file, text);
                            } catch (final Throwable ignored) {
                            }
                            // TRUE means GuideVersions.current was replaced by a version not equal
                            // to the old one.
                            if (parse.equals(GuideVersions.current)) {
                                changed = Boolean.FALSE;
                            } else {
                                GuideVersions.current = parse;
                                changed = Boolean.TRUE;
                            }
                        }
                    }
                }
                return changed;
            }
            case 3: {
                final CoroutineScope arg4 = (CoroutineScope) this.data;
                AndroidUtil.throwOnFailure(obj);
                final String baseUrl2 = CollectionUtils.channelsUrl;
                List radios = null;
                if (baseUrl2 != null) {
                    Object result;
                    try {
                        // Unlike the guide request, this one sends no Cache-Control or
                        // If-None-Match header.
                        final RequestBuilder builder = new RequestBuilder((byte) 5);
                        builder.url(baseUrl2 + "radios.txt");
                        builder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15");
                        final PlaylistRequest build2 = new PlaylistRequest(builder);
                        final HttpResponse response = new PlaylistCall(HttpClients.getClient(), build2).execute();
                        String string;
                        try {
                            if (response.successful) {
                                string = response.body.string();
                            } else {
                                string = null;
                            }
                        } catch (final Throwable exception) {
                            MatcherUtils.closeSuppressed(response, exception);
                            throw exception;
                        }
                        response.close();
                        result = string;
                    } catch (final Throwable exception) {
                        result = new Failure(exception);
                    }
                    final String string = (String) (result instanceof Failure ? null : result);
                    if (string != null) {
                        List list = RadioParser.parse(string);
                        // Lists with fewer than 10 entries are rejected: 9 parsed radios give a
                        // null result and nothing is saved, while 10 are saved and returned.
                        if (list.size() < 10) {
                            list = null;
                        }
                        if (list != null) {
                            final Context saveContext = this.context;
                            try {
                                // Saved as radios.txt in the files directory; a write failure is
                                // ignored and the list is still returned.
                                FileUtil.writeText(new File(saveContext.getFilesDir(), "radios.txt"), string);
                            } catch (final Throwable ignored) {
                            }
                            radios = list;
                        }
                    }
                }
                // Null means no URL, a failed or unsuccessful request, or too short a list.
                return radios;
            }
            default: {
                final CoroutineScope arg5 = (CoroutineScope) this.data;
                AndroidUtil.throwOnFailure(obj);
                final StartupHelper instance = StartupHelper.INSTANCE;
                final Context indexContext = this.context;
                // Text from StartupHelper takes precedence; the files/vod/indice.txt copy is read
                // only when that returns null and the file is non-empty.
                String indexText = StartupHelper.loadText(indexContext, "indice.txt");
                if (indexText == null) {
                    final File indexFile = new File(new File(indexContext.getFilesDir(), "vod"), "indice.txt");
                    if (indexFile.exists() && indexFile.length() > 0L) {
                        indexText = FileUtil.readText(indexFile);
                    }
                }
                // Null when neither source yields text.
                return indexText;
            }
        }
    }
}
