package unnamed;

import android.view.KeyEvent;

/** Told of clicks and keys on the rows of the player's episode list. */
public interface EpisodeListener {

    /** The row at position, showing episode, was clicked. */
    void onEpisodeClick(int position, Episode episode);

    /** A key reached the row at position; true when it was used. */
    boolean onEpisodeKey(int position, int keyCode, KeyEvent event);
}
