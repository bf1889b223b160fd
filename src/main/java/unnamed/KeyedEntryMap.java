/*
 * Registry of entries keyed by the descriptor id together with the key, so registering a second
 * entry with the same pair replaces the first.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyedEntryMap {
    public static final int NONE;

    public final Map entries;

    public final void register(Registration registration) {
        Key key = registration.key;
        short id = registration.descriptor.id;
        EntryKey entryKey = new EntryKey(id, key);
        entries.put(entryKey, registration);
    }

    public KeyedEntryMap() {
        entries = new HashMap();
    }

    static {
        NONE = 0;
        new KeyedEntryMap(0);
    }

    public KeyedEntryMap(int emptyMarker) {
        // The map used here is immutable, so calling register on an instance built by this
        // constructor throws UnsupportedOperationException.
        entries = Collections.EMPTY_MAP;
    }
}
