/*
 * Contract for finding the index of a given object.
 */
package unnamed;

public interface IndexFinder {
    int indexOf(Object obj);
}
