package unnamed;

import java.io.IOException;

/**
 * Callback used by a playlist call to report failure and to control its connection.
 */
public interface RequestCallback {
    void onFailure(PlaylistCall playlistCall, IOException e);

    void cancel();

    okhttp3.Route route();

    void noNewExchanges();
}
