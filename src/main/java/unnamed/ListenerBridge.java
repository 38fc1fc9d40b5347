/*
 * Request subclass that signals its config's parent as changed on construction and ignores
 * onEvent.
 */
package unnamed;

public class ListenerBridge extends ExtendedRequest {

    public ListenerBridge(RequestConfig config) {
        super(config);
        config.parent.onChanged();
    }

    @Override
    public void onEvent(RequestConfig config) {
    }

    public ListenerBridge() {
    }
}
