package unnamed;

import coil3.transition.Transition;

/**
 * The loader-wide option values buildImageLoader sets. The original singleton behind defaultColor
 * is not recoverable; it is Coil's "no transition" (Transition.Factory.NONE), stored under
 * {@link ImageDefaults#defaultKey}, so requests only cross-fade when they ask to (AtorActivity).
 */
public final class DefaultValues {
    /**
     * Built once at class load, so every loader shares this one value.
     */
    public static final ColorValue defaultColor = new ColorValue(Transition.Factory.NONE);

    private DefaultValues() {
    }
}
