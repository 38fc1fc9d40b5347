/*
 * Exposes width, height and depth as int values for implementers.
 */
package unnamed;

public interface SizeProvider {
    int getDepth();

    int getHeight();

    int getWidth();
}
