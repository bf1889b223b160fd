/*
 * Filters nodes during a hierarchy walk and gathers mapped values from nodes whose supertype is
 * collectable into a shared set.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class ParentCollectingFilter extends NodeVisitFilter {
    public final HierarchyNode root;
    public final Set collected;
    public final StateListener mapper;

    public ParentCollectingFilter(HierarchyNode root, Set collected, StateListener mapper) {
        this.root = root;
        this.collected = collected;
        this.mapper = mapper;
    }

    @Override
    public final boolean accept(Object item) {
        HierarchyNode descriptor = (HierarchyNode) item;
        // The root is never collected and always returns true. A non-root node with a
        // CollectableSuperType adds the mapper's collection to the set and returns false.
        if (descriptor != root) {
            SuperTypeInfo superType = descriptor.getSuperType();
            if (superType instanceof CollectableSuperType) {
                Collection collection = (Collection) mapper.invoke(superType);
                collected.addAll(collection);
                return false;
            }
        }

        return true;
    }
}
