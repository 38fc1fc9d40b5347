package unnamed;

/**
 * Decides whether given size sentinels are accepted.
 */
public interface Matcher2 {
    boolean accepts(SizeSentinels sentinels);

    boolean isReady();
}
