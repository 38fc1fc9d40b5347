package unnamed;

/**
 * Two scaling modes: fill and fit.
 */
public enum ScaleType {

    FILL,
    FIT;


    private ScaleType() {
    }
}
