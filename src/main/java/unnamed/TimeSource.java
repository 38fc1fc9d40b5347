/*
 * Single-method interface that maps one long duration to another long value.
 */
package unnamed;

public interface TimeSource {
    long convert(long duration);
}
