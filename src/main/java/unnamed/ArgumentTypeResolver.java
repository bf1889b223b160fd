/*
 * Resolves one argument of a type, picked by the state byte set at construction. The first
 * constructor always sets state 2 and resolves a reflective type argument, using a TypeSource and
 * a ValueHolder of actual arguments. The second takes a caller-chosen state and looks the argument
 * up through a BindingHolder and ParameterInfo. The binding cases return Fallbacks.NONE instead of
 * null when nothing is found.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.WildcardType;
import java.util.List;

import kotlin.jvm.internal.Lambda;

public final class ArgumentTypeResolver extends Lambda implements Task {
    /**
     * Any value other than 0 or 1 takes the default branch, which casts source to TypeSource.
     */
    public final byte state;
    /**
     * Holds a BindingHolder for states 0 and 1, or a TypeSource for the default branch.
     */
    public final Object source;
    /**
     * Holds a ParameterInfo for the binding states, or a ValueHolder whose value is the list of
     * actual type arguments.
     */
    public final Object holder;
    /**
     * Zero-based position of the argument being asked for; it is passed to bind or lookup, or used
     * as the list index.
     */
    public final int index;

    public ArgumentTypeResolver(TypeSource source, int index, ValueHolder value) {
        // Arity 0 matches resolve, which takes no parameters.
        super(0);
        this.state = 2;
        this.source = source;
        this.index = index;
        this.holder = value;
    }

    public ArgumentTypeResolver(BindingHolder source, ParameterInfo parameter, int index, byte state) {
        super(0);
        this.state = state;
        this.source = source;
        this.holder = parameter;
        this.index = index;
    }

    // States 0 and 1 resolve through the binding holder; state 2 resolves a generic type argument.
    @Override
    public Object resolve() {
        switch (this.state) {
            case 0: {
                BindingHolder src = (BindingHolder) this.source;
                BindingInfo info = src.info;
                // When no binding exists for info.key, the caller gets Fallbacks.NONE rather than
                // null.
                TypeBinding typeBinding = src.find(info.key);
                if (typeBinding == null) return Fallbacks.NONE;
                // The bind result goes through Results.wrap, and a null from wrap also becomes
                // Fallbacks.NONE.
                Object wrapped = Results.wrap(info.resolver.type.bind(typeBinding, (ParameterInfo) this.holder, this.index));
                return wrapped != null ? wrapped : Fallbacks.NONE;
            }
            case 1: {
                BindingHolder src = (BindingHolder) this.source;
                BindingInfo info = src.info;
                TypeBinding typeBinding = src.find(info.key);
                if (typeBinding == null) return Fallbacks.NONE;
                // Unlike case 0, the lookup result is returned unwrapped.
                Object found = info.resolver.type.lookup(typeBinding, (ParameterInfo) this.holder, this.index);
                return found != null ? found : Fallbacks.NONE;
            }
            default: {
                TypeSource src = (TypeSource) this.source;
                java.lang.reflect.Type resolved = null;
                TypeProvider provider = src.provider;
                // With no provider, resolved stays null, matches none of the instanceof tests and
                // reaches the non-generic failure.
                if (provider != null) {
                    resolved = (java.lang.reflect.Type) provider.resolve();
                }

                java.lang.reflect.Type result = null;
                if (resolved instanceof Class<?>) {
                    Class<?> cls = (Class<?>) resolved;
                    // A raw array class yields its component type for any index, so String[] gives
                    // String; any other raw class gives Object.class.
                    if (cls.isArray()) {
                        result = cls.getComponentType();
                    } else {
                        result = Object.class;
                    }
                } else if (resolved instanceof GenericArrayType) {
                    // A generic array has exactly one argument, so only index 0 is valid.
                    if (this.index == 0) {
                        result = ((GenericArrayType) resolved).getGenericComponentType();
                    } else {
                        Check.failFor(src, "Array type has been queried for a non-0th argument: ");
                    }
                } else if (resolved instanceof ParameterizedType) {
                    List<java.lang.reflect.Type> list = (List<java.lang.reflect.Type>) ((ValueHolder) this.holder).getValue();
                    // An index past the end of the argument list makes list.get throw.
                    java.lang.reflect.Type arg = list.get(this.index);
                    // A wildcard is reduced to a concrete type: "? super Integer" gives its first
                    // lower bound, Integer. With no lower bound, the last upper bound is used, so
                    // "? extends Number" gives Number and a bare "?" gives Object.
                    if (arg instanceof WildcardType) {
                        WildcardType wt = (WildcardType) arg;
                        java.lang.reflect.Type[] lower = wt.getLowerBounds();
                        java.lang.reflect.Type first = (java.lang.reflect.Type) CollectionUtils.first(lower);
                        if (first != null) {
                            result = first;
                        } else {
                            java.lang.reflect.Type[] upper = wt.getUpperBounds();
                            result = (java.lang.reflect.Type) CollectionUtils.last(upper);
                        }
                    } else {
                        result = arg;
                    }
                } else {
                    Check.failFor(src, "Non-generic type has been queried for arguments: ");
                }
                return result;
            }
        }
    }
}
