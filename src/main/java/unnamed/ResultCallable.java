/*
 * Runs SearchClient.load with a URL, a context, a request list built from the payload and an int.
 * The kind byte decides the payload's shape and whether errors are caught.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final byte Trace;
    public final Context context;
    public final int did;
    public final Object payload;
    public final String url;

    public ResultCallable(String url, Context context, Object payload, int did, byte kind) {
        this.Trace = kind;
        this.url = url;
        this.context = context;
        this.payload = payload;
        this.did = did;
    }

    @Override
    public final Object call() {
        switch (this.Trace) {
            case 0:
                // Kind 0 treats the payload as a single FontRequest and passes it as an
                // unmodifiable one-element list. A null payload throws NullPointerException, and
                // errors from load are not caught.
                Object[] items = {(androidx.core.provider.FontRequest) this.payload};
                ArrayList list = new ArrayList<>(1);
                Object item = items[0];
                Objects.requireNonNull(item);
                list.add(item);
                return SearchClient.load(this.url, this.context, Collections.unmodifiableList(list), this.did);
            default:
                try {
                    // Any other kind passes the payload as an ArrayList. Any Throwable, including
                    // a failed cast, becomes SearchResult(-3).
                    return SearchClient.load(this.url, this.context, (ArrayList) this.payload, this.did);
                } catch (Throwable unused) {
                    return new SearchResult(-3);
                }
        }
    }
}
