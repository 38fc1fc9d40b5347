package unnamed;

/**
 * Mutable holder for a float ratio plus an int width and height.
 */
public final class Measurement {
    public float ratio;
    public int width;
    public int height;
}
