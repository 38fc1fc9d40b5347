package unnamed;

/** androidx.core TypefaceCompat look-alike: holds the process-wide typeface implementation. */
public final class TypefaceFactory {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final TypefaceFactoryImpl impl = new TypefaceFactoryImpl();

    private TypefaceFactory() {
    }
}
