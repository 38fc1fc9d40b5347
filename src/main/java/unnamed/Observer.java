package unnamed;

/** Told each new value a publisher hands on. */
public interface Observer {
    /**
     * Implementations cast value to the type their publisher hands on.
     */
    void onChanged(Object value);
}
