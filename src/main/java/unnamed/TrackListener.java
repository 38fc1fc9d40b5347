/*
 * Callback receiving a ConfigTarget and a ControllerInfo through onTrackSelected.
 */
package unnamed;

public interface TrackListener {
    void onTrackSelected(ConfigTarget track, ControllerInfo state);
}
