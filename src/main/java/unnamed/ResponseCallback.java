/*
 * Callback pair for a PlaylistCall: one receives the HttpResponse, the other an IOException.
 */
package unnamed;

import java.io.IOException;

public interface ResponseCallback {
    void onResponse(PlaylistCall call, HttpResponse response);

    void onFailure(PlaylistCall call, IOException e);
}
