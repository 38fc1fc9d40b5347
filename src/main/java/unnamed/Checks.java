package unnamed;

/**
 * The {@link Intrinsics} statics under another name. Not final: AssetSource extends it (its
 * original was a library base class that the shrinker also filled with these statics).
 */
public abstract class Checks extends Intrinsics {
}
