/*
 * Callback receiving one ControllerInfo item per call.
 */
package unnamed;

public interface ItemCallback {
    void onItem(ControllerInfo item);
}
