/*
 * Immutable width-and-height pair, where -1 in either field means unspecified. UNSPECIFIED holds
 * -1 for both fields.
 */
package unnamed;

public final class ViewSize {
    public static final ViewSize UNSPECIFIED = new ViewSize(-1, -1);
    public final int width;
    public final int height;

    static {
        new ViewSize(0, 0);
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public ViewSize(int i, int i2) {
        // Each dimension must be -1 or non-negative, so values such as -2 fail the check.
        Assertions.checkArgument((i == -1 || i >= 0) && (i2 == -1 || i2 >= 0));
        this.width = i;
        this.height = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof ViewSize) {
            ViewSize viewSize = (ViewSize) obj;
            if (this.width == viewSize.width && this.height == viewSize.height) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.width;
        // Rotates the width by 16 bits and XORs in the height: width 1 and height 2 give 65536 ^ 2
        // = 65538.
        return this.height ^ ((i << 16) | (i >>> 16));
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
