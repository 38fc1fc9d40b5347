/*
 * Single-method callback taking a ControllerInfo and an int command.
 */
package unnamed;

public interface ResultCallback2 {

    void onResult(ControllerInfo controller, int command);
}
