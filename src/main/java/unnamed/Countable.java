package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Kotlin KMappedMarker look-alike: marks a Java collection type (here read-only iterators) that Kotlin maps to its
 * own read-only interface.
 */
public interface Countable extends KMappedMarker {
}
