package unnamed;

import android.util.Log;

import java.net.UnknownHostException;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Start-up network warm-up, run by FastApp on a minimum-priority thread ("aquecer-rede"). Kind 4
 * builds the shared OkHttp client (TLS set-up included) and resolves the list hosts, so the first
 * list download does not pay for either.
 */
public final class NetworkWarmer implements Runnable {
    public final byte kind;

    public NetworkWarmer(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 4 is defined; any other kind throws.
        switch (kind) {
            case 4:
                warmUp();
                return;
            default:
                throw new IllegalStateException("NetworkWarmer kind " + kind);
        }
    }

    private static void warmUp() {
        // Called for its side effect: the shared client is created here, off the main thread,
        // before any download needs it.
        OkHttpClient client = HttpClients.shared();
        Dns dns = client.dns();
        for (String link : new String[]{CollectionUtils.channelsUrl, CollectionUtils.moviesUrl}) {
            // A null or unparsable URL is skipped, not treated as an error.
            HttpUrl url = link != null ? HttpUrl.parse(link) : null;
            if (url == null) {
                continue;
            }
            try {
                // The result is not used. Only UnknownHostException is caught; any other exception
                // from lookup ends the warm-up.
                dns.lookup(url.host());
            } catch (UnknownHostException e) {
                // Offline or unknown host: the real download reports it; warming just stops here.
                Log.d("aquecer-rede", "sem DNS para " + url.host());
            }
        }
    }
}
