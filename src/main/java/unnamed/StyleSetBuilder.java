/*
 * Collects named style entries as (key, StyleMap) pairs in `entries` and keeps one `current` pair
 * that setStyle or setDefaultStyle replace. Both addEntry and setStyle turn their StyleValue
 * arguments, via StyleIterable, into an insertion-ordered LinkedHashMap keyed by each KeyValue's
 * key. A repeated key keeps its first position but takes the last value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;

public final class StyleSetBuilder {
	public final ArrayList entries;
	public Pair current;

	public StyleSetBuilder(StyleHost styleHost, String elementName) {
		this.entries = new ArrayList();
		current = new Pair("V", null);
	}

	public final void addEntry(String key, StyleValue... styles) {
		StyleMap styleMap;
		// With no styles the entry is stored with a null map, whereas setStyle always builds a
		// map, possibly an empty one.
		if (styles.length != 0) {
			StyleIterable asIterable = new StyleIterable(new MultiTask(styles,
					(byte) 2), (byte) 1);
			int capacity = MapBuilder.capacity(Iterables.sizeOrDefault(
					asIterable, 10));
			// Capacity is floored at 16; for example, a computed 13 becomes 16.
			if (capacity < 16) {
				capacity = 16;
			}
			LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
			Iterator it = asIterable.iterator();
			while (true) {
				StyleIterator styleIterator = (StyleIterator) it;
				if (!styleIterator.delegate.hasNext()) {
					break;
				} else {
					KeyValue keyValue = (KeyValue) styleIterator.next();
					linkedHashMap.put(keyValue.key, (StyleValue) keyValue.value);
				}
			}
			styleMap = new StyleMap(linkedHashMap);
		} else {
			styleMap = null;
		}
		entries.add(new Pair(key, styleMap));
	}

	public final void setDefaultStyle(StyleDefault styleDefault) {
		styleDefault.getClass();
		// The default replaces current with a null map; a null styleDefault throws at getClass.
		this.current = new Pair(styleDefault.name, null);
	}

	public final void setStyle(String key, StyleValue... styles) {
		StyleIterable asIterable = new StyleIterable(new MultiTask(styles,
				(byte) 2), (byte) 1);
		int capacity = MapBuilder.capacity(Iterables.sizeOrDefault(asIterable,
				10));
		if (capacity < 16) {
			capacity = 16;
		}
		LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
		Iterator it = asIterable.iterator();
		while (true) {
			StyleIterator styleIterator = (StyleIterator) it;
			if (!styleIterator.delegate.hasNext()) {
				break;
			} else {
				KeyValue keyValue = (KeyValue) styleIterator.next();
				linkedHashMap.put(keyValue.key, (StyleValue) keyValue.value);
			}
		}
		StyleMap styleMap = new StyleMap(linkedHashMap);
		this.current = new Pair(key, styleMap);
	}
}
