package unnamed;

import java.util.List;

/**
 * Extends {@link List}.
 */
public interface IterableList extends List, MappedMarker {
}
