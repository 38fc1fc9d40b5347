/*
 * Size given as a whole number of pixels; two sizes are equal when their counts match, and the
 * hash is the count itself.
 */
package unnamed;

public final class PixelSize implements SizeSpec {
	public final int pixels;

	public PixelSize(int pixels) {
		this.pixels = pixels;
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof PixelSize) {
			int other = ((PixelSize) o).pixels;
			if (this.pixels == other) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return pixels;
	}

	@Override
	public final String toString() {
		return MiscUtils.wrapInt(pixels, "Pixels(px=", ")");
	}
}
