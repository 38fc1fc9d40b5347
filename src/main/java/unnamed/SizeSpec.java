package unnamed;

/**
 * Coil Dimension look-alike: one side of an image size, either a pixel count ({@link PixelSize})
 * or undefined ({@link UnboundedSize}, the image's own size).
 */
public interface SizeSpec {
}
