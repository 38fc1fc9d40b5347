package unnamed;

import java.io.IOException;

/** OkHttp Call look-alike: one request on a client, run on the calling thread. */
public final class PlaylistCall {
    public final HttpClient client;
    public final PlaylistRequest request;

    public PlaylistCall(HttpClient client, PlaylistRequest request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() {
        try {
            // Blocks the calling thread until the response arrives, so it must not run on the main
            // thread.
            return new HttpResponse(client.real.newCall(request.real).execute());
        } catch (IOException e) {
            // The IOException goes to HttpClient.rethrow and its result is thrown, so callers see
            // no checked exception.
            throw HttpClient.rethrow(e);
        }
    }
}
