package unnamed;

/**
 * media3 effect GlShaderProgram look-alike: the GL program a {@link TextureSpec} effect builds
 * ({@link DialogSettings} for matrix effects).
 */
public interface Texture {
}
