package unnamed;

/**
 * The stage transform CueTimeline animates to: a translation of the stage views and one scale
 * factor, applied about the parent's origin. Two transforms are equal when all three values are.
 */
public final class ViewTransform {
    public final float translateX;
    public final float translateY;
    public final float scale;

    public ViewTransform(float translateX, float translateY, float scale) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.scale = scale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewTransform)) {
            return false;
        }
        ViewTransform that = (ViewTransform) other;
        // Float.compare, not ==: NaN equals NaN and 0.0 differs from -0.0, matching Float.hashCode
        // so equal transforms hash alike.
        return Float.compare(translateX, that.translateX) == 0
                && Float.compare(translateY, that.translateY) == 0
                && Float.compare(scale, that.scale) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with 31. All fields 0 give 0.
        return (Float.hashCode(translateX) * 31 + Float.hashCode(translateY)) * 31 + Float.hashCode(scale);
    }

    @Override
    public String toString() {
        return "ViewTransform(translateX=" + translateX + ", translateY=" + translateY + ", scale=" + scale + ")";
    }
}
