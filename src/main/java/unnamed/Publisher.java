package unnamed;

/** Delivers values to observers: {@link #publish} runs the delivery where the publisher chooses. */
public interface Publisher {
    /**
     * The publisher, not the caller, decides when and where delivery runs.
     */
    void publish(Subscriber delivery);
}
