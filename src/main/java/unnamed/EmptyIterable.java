/*
 * Implements a metadata set that holds nothing: lookups return null, isEmpty is true, iteration
 * uses a shared empty iterator, and it prints as EMPTY.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements MetadataSet {
   @Override
   public final MetadataEntry findOrNull(MetadataKey key) {
      return null;
   }

   @Override
   public final boolean contains(MetadataKey key) {
      return MetadataSets.containsKey(this, key);
   }

   @Override
   public final boolean isEmpty() {
      return true;
   }

   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }

   @Override
   public final String toString() {
      return "EMPTY";
   }
}
