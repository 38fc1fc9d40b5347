package unnamed;

/**
 * Told when something it watches opens and when it closes; each event carries the two values
 * the {@link CallbackTask} that delivers it was given.
 */
public interface OpenCloseListener {
    void onOpened(Object first, Object second);

    void onClosed(Object first, Object second);
}
