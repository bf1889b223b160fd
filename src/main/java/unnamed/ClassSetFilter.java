/*
 * Wraps another scope and exposes only its classifiers. Content queries are narrowed to the
 * classifier kinds and then filtered to class items. Classifier lookups return only class or alias
 * entries. The three name sets are forwarded to the delegate unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.EmptyList;

public final class ClassSetFilter extends ScopeBase {
   public final Scope delegate;

   public ClassSetFilter(Scope delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Collection getContents(KindFilter filter, StateListener nameFilter) {
      // Keeps only the classifier bits of the requested kinds, so a filter that asks only for
      // non-classifier kinds leaves a mask of 0.
      int mask = filter.kindMask & KindFilter.CLASSIFIERS_MASK;
      KindFilter restricted;
      if (mask == 0) {
         restricted = null;
      } else {
         restricted = new KindFilter(mask, filter.excludes);
      }

      // With no classifier kinds requested there is nothing to return, so the delegate is never
      // queried.
      if (restricted == null) {
         return EmptyList.INSTANCE;
      }

      Iterable items = (Iterable)this.delegate.getContents(restricted, nameFilter);
      ArrayList result = new ArrayList();

      // The delegate may still return other items, so only ClassItem instances are kept, in the
      // delegate's order.
      for(Object item : items) {
         if (item instanceof ClassItem) {
            result.add(item);
         }
      }

      return result;
   }

   @Override
   public final DeclaredType getClassifier(SymbolName name, int location) {
      // A location of 0 is rejected with a NullPointerException before the delegate is asked.
      if (location == 0) {
         throw null;
      }

      DeclaredType found = this.delegate.getClassifier(name, location);
      if (found != null) {
         ClassEntry classEntry;
         if (found instanceof ClassEntry) {
            classEntry = (ClassEntry)found;
         } else {
            classEntry = null;
         }

         if (classEntry != null) {
            return classEntry;
         }

         // Any other classifier type found by the delegate falls through to null.
         if (found instanceof AliasEntry) {
            return (AliasEntry)found;
         }
      }

      return null;
   }

   @Override
   public final Set getFunctionNames() {
      return this.delegate.getFunctionNames();
   }

   @Override
   public final Set getVariableNames() {
      return this.delegate.getVariableNames();
   }

   @Override
   public final Set getClassifierNames() {
      return this.delegate.getClassifierNames();
   }

   @Override
   public final String toString() {
      return "Classes from " + this.delegate;
   }
}
