package unnamed;

/**
 * One delivery of a value to an observer: running it tells the observer (a publisher decides on
 * which thread, MediaTask kind 16).
 */
public final class Subscriber implements Runnable {
    public final Observer observer;
    public final Object value;

    public Subscriber(Observer observer, Object value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        // Delivers the value captured at construction, even if a newer value has been published
        // since.
        observer.onChanged(value);
    }
}
