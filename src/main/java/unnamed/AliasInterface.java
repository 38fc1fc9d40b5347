/*
 * Marker interface that extends KeyedEntry and adds no members of its own.
 */
package unnamed;

public interface AliasInterface extends KeyedEntry {
}
