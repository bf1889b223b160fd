package unnamed;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Extends {@link List}.
 */
public interface IterableList extends List, KMappedMarker {
}
