package unnamed;

/**
 * The {@link Intrinsics} statics under another name. Not final: AssetSource extends it (its
 * original was a library base class that the shrinker also filled with these statics).
 */
public abstract class Checks extends Intrinsics {

    /** Okio ResourceFileSystem.keepPath: a resource is listed unless its file name ends in ".class" (any case). */
    public static boolean isIncluded(FilePath path) {
        // Lowercased with Locale.ROOT so ".CLASS" matches in any device locale. Only the file name
        // is tested.
        return !okio.Path.get(path.toString()).name().toLowerCase(java.util.Locale.ROOT).endsWith(".class");
    }
}
