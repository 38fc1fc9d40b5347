package unnamed;

/** media3 AudioFocusManager look-alike: re-evaluates audio focus for the player (TaskDispatcher kind 19). */
public interface AudioFocusController {
    /**
     * Takes no arguments: the implementer reads the player's current state itself.
     */
    void updateFocus();
}
