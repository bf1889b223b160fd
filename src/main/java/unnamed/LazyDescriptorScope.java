/*
 * Serves a member scope from one lazily computed descriptor list, held in an hc1 built from the
 * storage manager and an n1 computation over this scope. Every lookup reads that list through
 * u41.s with the single allDescriptors property reference in PROPERTIES, then filters it: by kind
 * for all descriptors, by bj2 type and name for functions, and by rz1 type and name for variables.
 * computeDeclaredFunctions builds one bj2 function on the owner class.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class LazyDescriptorScope extends MemberScopeImpl {
    public static final z31[] PROPERTIES;

    public final n ownerClass;
    public final hc1 lazyDescriptors;

    static {
        v11 kClass = t62.a.b(LazyDescriptorScope.class);
        PROPERTIES = new z31[]{t62.a.f(new vz1(kClass, "allDescriptors", "getAllDescriptors()Ljava/util/List;"))};
    }

    public LazyDescriptorScope(kc1 storageManager, n ownerClass) {
        this.ownerClass = ownerClass;
        n1 computation = new n1(this, (byte)13);
        lazyDescriptors = new hc1(storageManager, computation);
    }

    public final Collection getContributedDescriptors(m60 kindFilter, po0 nameFilter) {
        kindFilter.getClass();
        // When the kind filter does not accept m60.n.b, the shared empty ge0.n is returned and the
        // lazy list is not read.
        if (!kindFilter.a(m60.n.b)) {
            return ge0.n;
        }
        return (List)u41.s(lazyDescriptors, PROPERTIES[0]);
    }

    @Override
    public final Collection getContributedFunctions(xk1 name, int location) {
        name.getClass();
        // A location of 0 ends the call with a NullPointerException from throw null, before the
        // list is read.
        if (location == 0) {
            throw null;
        }
        ak2 result = new ak2();
        Iterable all = (List)u41.s(lazyDescriptors, PROPERTIES[0]);
        for (Object element : all) {
            if ((element instanceof bj2) && fx0.d(((bj2)element).getName(), name)) {
                result.add(element);
            }
        }
        return result;
    }

    @Override
    public final Collection getContributedVariables(xk1 name, int location) {
        name.getClass();
        if (location == 0) {
            throw null;
        }
        ak2 result = new ak2();
        Iterable all = (List)u41.s(lazyDescriptors, PROPERTIES[0]);
        for (Object element : all) {
            // Same scan as getContributedFunctions, but it keeps rz1 entries.
            if ((element instanceof rz1) && fx0.d(((rz1)element).getName(), name)) {
                result.add(element);
            }
        }
        return result;
    }

    public List computeDeclaredFunctions() {
        bj2 function = bj2.A0(ownerClass, at.e, 1, dl2.g);
        d71 dispatchReceiver = ownerClass.t0();
        ej2 returnType = x60.e(ownerClass).e();
        y60 visibility = z60.c;
        ge0 emptyList = ge0.n;
        function.C0(null, dispatchReceiver, emptyList, emptyList, emptyList, returnType, 3, visibility);
        return p93.O(function);
    }

}
