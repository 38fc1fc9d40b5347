/*
 * Declares a readiness check plus a test of whether a given size is accepted.
 */
package unnamed;

public interface Matcher2 {
    boolean accepts(coil3.size.Size sentinels);

    boolean isReady();
}
