/*
 * Decides subtyping and type equality over an abstract TypeOperations interface, and also provides
 * Compose UI building blocks: headers, rows, a toggle switch and text that renders HTML links.
 * isSubtypeOf works in stages: special cases, then nullability, then integer literals, then
 * argument comparison through isSubtypeForSameConstructor, which calls back into isSubtypeOf and
 * equalTypes. Every supertype search shares the deque and visited set on SubtypingState, so each
 * one calls initialize first and clear when done. The composables compute changed bits, run or
 * skip their body, and register a restarter. Most text goes through fontText, and a shared
 * instance's interface behaviour follows its kind byte.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.WindowManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.mlauncher.R;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Shared instances whose interface behaviour is selected by {@link #kind}; also hosts the subtype
 * checks and a set of small Compose UI helpers.
 */
public final class UiComponents implements WindowMetricsSource, DensitySource, EquivalencePolicy, TypeParameterResolver,
        MenuCallback, StatelessHelper, PolicyHolder, NeighborsProvider, VerticalArrangement {
    /**
     * Kind 1 instance. Every recursive subtype check in this class passes it as the policy
     * argument, and its equivalent() compares by reference.
     */
    public static final UiComponents DEFAULT_POLICY = new UiComponents((byte) 1);
    public static final EmptyIterable EMPTY_ITERABLE = new EmptyIterable();
    public static final ErrorHelper CHECK = new ErrorHelper((byte) 7);
    public static final UiComponents KIND_4 = new UiComponents((byte) 4);
    public static final UiComponents KIND_5 = new UiComponents((byte) 5);
    public static final UiComponents KIND_6 = new UiComponents((byte) 6);
    public static final UiComponents KIND_7 = new UiComponents((byte) 7);
    public static final UiComponents KIND_8 = new UiComponents((byte) 8);
    public static final UiComponents KIND_9 = new UiComponents((byte) 9);
    public static final UiComponents KIND_10 = new UiComponents((byte) 10);
    public static final UiComponents KIND_11 = new UiComponents((byte) 11);
    public static final UiComponents KIND_12 = new UiComponents((byte) 12);
    public static final UiComponents KIND_13 = new UiComponents((byte) 13);
    public static final UiComponents KIND_14 = new UiComponents((byte) 14);
    /**
     * Kind 15: equivalent() returns false even for the same object, and toString() reports
     * NeverEqualPolicy.
     */
    public static final UiComponents NEVER_EQUAL_POLICY = new UiComponents((byte) 15);
    public static final UiComponents KIND_16 = new UiComponents((byte) 16);
    public static final NamedKey PACKAGE_VIEW_DESCRIPTOR_FACTORY = new NamedKey("PackageViewDescriptorFactory", (byte) 1);
    public static final UiComponents KIND_17 = new UiComponents((byte) 17);
    /**
     * Kind 18: equivalent() compares by reference with ==, and toString() reports
     * ReferentialEqualityPolicy.
     */
    public static final UiComponents REFERENTIAL_EQUALITY_POLICY = new UiComponents((byte) 18);
    /**
     * The composables below call their nested fontText, htmlText and toggleSwitch through this
     * kind 19 instance, not through the instance they were called on.
     */
    public static final UiComponents COMPOSABLES = new UiComponents((byte) 19);
    public static final UiComponents KIND_20 = new UiComponents((byte) 20);
    public static final UiComponents KIND_21 = new UiComponents((byte) 21);
    public static final UiComponents KIND_22 = new UiComponents((byte) 22);
    public static final UiComponents KIND_23 = new UiComponents((byte) 23);
    /**
     * Selects the branch taken in equivalent, neighbors and toString. Kinds 11, 15, 18 and 27 get
     * special treatment in those switches; every other value takes the default branch.
     */
    public final byte kind;

    public UiComponents(byte kind) {
        this.kind = kind;
    }

    /**
     * Answers whether subType is a subtype of superType. Each stage either returns a definite
     * answer or leaves a null Boolean, meaning undecided, and hands on to the next stage.
     * Identical references are accepted at once. Recursive calls pass DEFAULT_POLICY and the same
     * state, so the depth counter and the shared search structures on state carry across the whole
     * check.
     */
    public static boolean isSubtypeOf(UiComponents policy, SubtypingState state, TypeRef subType, TypeRef superType) {
        TypeOperations context = state.types;
        // The getClass() calls work as null checks: a null type fails here with
        // NullPointerException before any work is done.
        subType.getClass();
        superType.getClass();
        if (subType != superType) {
            // Both casts require ConcreteTypeRef instances; any other TypeRef implementation fails
            // here with ClassCastException.
            PreparedType preparedSub = state.prepareType((ConcreteTypeRef) subType);
            PreparedType preparedSuper = state.prepareType((ConcreteTypeRef) superType);
            SimpleTypeRef subLower = context.lowerBoundIfFlexible(preparedSub);
            SimpleTypeRef superUpper = context.upperBoundIfFlexible(preparedSuper);
            Boolean special;
            specialCases: {
                // For non-error types, three cases apply. A captured super type can give TRUE or
                // hand on to the next test. An intersection super type gives a definite TRUE or
                // FALSE. Captured or all-captured sub types give TRUE or undecided.
                if (!context.isError(subLower) && !context.isError(superUpper)) {
                    context.isStubType(subLower);
                    context.isBuilderStubType(subLower);
                    context.isBuilderStubType(superUpper);
                    NotNullTypeRef definitelyNotNull = context.asDefinitelyNotNull(superUpper);
                    SimpleTypeRef superOriginal;
                    // A definitely-not-null super type is unwrapped to its original, so a captured
                    // type beneath it is still found. If it has no original, the upper bound
                    // itself is inspected.
                    if (definitelyNotNull == null || (superOriginal = context.originalType(definitelyNotNull)) == null) {
                        superOriginal = superUpper;
                    }
                    CapturedTypeRef captured = context.asCapturedType(superOriginal);
                    TypeRef capturedLower;
                    if (captured != null) {
                        capturedLower = context.capturedLowerType(captured);
                    } else {
                        capturedLower = null;
                    }
                    UiComponents defaultPolicy = DEFAULT_POLICY;
                    // A captured super type with a lower bound accepts anything below that bound.
                    // The bound first takes the super side's nullability: if superUpper is marked
                    // nullable, the test becomes subLower against a nullable lower bound. A
                    // failing test decides nothing and control moves on to the intersection check.
                    if (captured != null && capturedLower != null) {
                        if (context.isMarkedNullable(superUpper)) {
                            capturedLower = context.makeNullable(capturedLower);
                        } else if (context.isDefinitelyNotNull(superUpper)) {
                            capturedLower = context.makeNotNull(capturedLower);
                        }
                        if (isSubtypeOf(defaultPolicy, state, subLower, capturedLower)) {
                            special = Boolean.TRUE;
                            break specialCases;
                        }
                    }
                    ConstructorRef superConstructor = context.typeConstructor(superUpper);
                    // Intersection super type: the sub type must be a subtype of every component.
                    // Example: components {A, B} with sub below A but not B; the loop stops at B
                    // and special becomes FALSE. An empty component collection gives TRUE.
                    if (context.isIntersection(superConstructor)) {
                        context.isMarkedNullable(superUpper);
                        Iterable supertypes = (Iterable) context.supertypes(superConstructor);
                        boolean all;
                        allSubtypes: {
                            noMismatch: {
                                if (!(supertypes instanceof Collection) || !((Collection) supertypes).isEmpty()) {
                                    Iterator iterator = supertypes.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break noMismatch;
                                        }
                                    } while (isSubtypeOf(defaultPolicy, state, subLower, (TypeRef) iterator.next()));
                                    all = false;
                                    break allSubtypes;
                                }
                            }
                            all = true;
                        }
                        special = all;
                    } else {
                        // Otherwise the sub type must be captured, or an intersection whose
                        // components are all captured (an empty component collection also
                        // qualifies). Anything else leaves the case undecided.
                        ConstructorRef subConstructor = context.typeConstructor(subLower);
                        allCaptured: {
                            if (!(subLower instanceof CapturedTypeRef)) {
                                if (!context.isIntersection(subConstructor)) {
                                    special = null;
                                    break specialCases;
                                }
                                Iterable supertypes = (Iterable) context.supertypes(subConstructor);
                                if (!(supertypes instanceof Collection) || !((Collection) supertypes).isEmpty()) {
                                    Iterator iterator = supertypes.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break allCaptured;
                                        }
                                    } while (iterator.next() instanceof CapturedTypeRef);
                                    special = null;
                                    break specialCases;
                                }
                            }
                        }
                        // Searches superUpper's arguments, nested ones included, for one matching
                        // subLower. If the owning parameter has recursive bounds relative to
                        // superUpper's constructor, the check succeeds outright; otherwise it
                        // stays undecided.
                        TypeParameterRef parameter = findCommonParameter(context, superUpper, subLower);
                        if (parameter != null && context.hasRecursiveBounds(parameter, context.typeConstructor(superUpper))) {
                            special = Boolean.TRUE;
                        } else {
                            special = null;
                        }
                    }
                } else if (state.errorTypeEqualsAnything) {
                    special = Boolean.TRUE;
                } else if (context.isMarkedNullable(subLower) && !context.isMarkedNullable(superUpper)) {
                    special = Boolean.FALSE;
                } else {
                    SimpleTypeRef subNotNull = context.withNullability(subLower, false);
                    SimpleTypeRef superNotNull = context.withNullability(superUpper, false);
                    subNotNull.getClass();
                    superNotNull.getClass();
                    special = LayoutHelpers.strictEqualTypes(context, subNotNull, superNotNull);
                }
            }
            if (special != null) {
                return special;
            }
            // The bounds are taken again from the prepared types. From here on, subBound and
            // superBound drive the nullability, integer-literal and argument checks.
            SimpleTypeRef subBound = context.lowerBoundIfFlexible(preparedSub);
            SimpleTypeRef superBound = context.upperBoundIfFlexible(preparedSuper);
            SupertypeTransform none = SupertypeTransforms.NONE;
            SupertypeTransform lowerIfFlexible = SupertypeTransforms.LOWER_IF_FLEXIBLE;
            // Nullability stage. It applies only when the super side is not nullable and nothing
            // proves the sub side not-null. Such proof would be a definitely-not-null marker, a
            // not-null type parameter, a not-null captured projection, or a not-null supertype
            // reached from subBound.
            if (!context.isMarkedNullable(superBound) && !context.isDefinitelyNotNull(subBound)
                    && !context.isNotNullTypeParameter(subBound)
                    && (!(subBound instanceof CapturedTypeRef) || !context.isProjectionNotNull((CapturedTypeRef) subBound))
                    && !SharedHelpers.hasNotNullSupertype(state, subBound, lowerIfFlexible)) {
                // Any of these makes the mismatch final without searching supertypes: the super
                // side is definitely not-null, the super side has a not-null supertype, or the sub
                // side is a class type.
                if (context.isDefinitelyNotNull(superBound)
                        || SharedHelpers.hasNotNullSupertype(state, superBound, SupertypeTransforms.UPPER_IF_FLEXIBLE)
                        || context.isClassType(subBound)) {
                    return false;
                }
                ConstructorRef superConstructor = context.typeConstructor(superBound);
                superConstructor.getClass();
                // If subBound has no direct not-null path to superConstructor, its supertypes are
                // searched. A path from any of them lets the check continue; an exhausted queue
                // returns false.
                if (!SharedHelpers.hasNotNullPath(state, subBound, superConstructor)) {
                    // Breadth-first search for a path of non-nullable supertypes
                    state.initialize();
                    ArrayDeque deque = state.supertypeDeque;
                    deque.getClass();
                    VisitedTypeSet visited = state.visitedTypes;
                    visited.getClass();
                    // push puts the start type at the head, later supertypes are appended at the
                    // tail with add, and pop takes from the head. Types are therefore processed in
                    // the order they were discovered.
                    deque.push(subBound);
                    pathSearch: while (true) {
                        if (deque.isEmpty()) {
                            state.clear();
                            return false;
                        }
                        // Caps runaway hierarchies: once more than 1000 distinct types have been
                        // visited, the failure is reported with the visited set joined into the
                        // message, and the check answers false.
                        if (visited.count > 1000) {
                            ErrorHelper.failWithDetails(new StringBuilder("Too many supertypes for type: ").append(subBound),
                                    ". Supertypes = ", CollectionHelpers.joinItems(visited, null, null, null, null, 63));
                            return false;
                        }
                        RigidTypeRef current = (RigidTypeRef) deque.pop();
                        current.getClass();
                        // visited.add returns false for a type already seen, so cycles in the
                        // supertype graph are not followed again.
                        if (visited.add(current)) {
                            SupertypeTransform transform;
                            // A nullable type is not expanded: its transform is NONE, which is
                            // then mapped to null so the supertype loop is skipped. Non-nullable
                            // types expand through LOWER_IF_FLEXIBLE.
                            if (context.isMarkedNullable(current)) {
                                transform = none;
                            } else {
                                transform = lowerIfFlexible;
                            }
                            if (transform.equals(none)) {
                                transform = null;
                            }
                            if (transform != null) {
                                for (TypeRef supertype : (Collection<TypeRef>) context.supertypes(context.typeConstructor(current))) {
                                    RigidTypeRef transformed = transform.transform(state, supertype);
                                    if (SharedHelpers.hasNotNullPath(state, transformed, superConstructor)) {
                                        // clear() must run before leaving, because later searches
                                        // in this same call reuse the deque and visited set.
                                        state.clear();
                                        break pathSearch;
                                    }
                                    deque.add(transformed);
                                }
                            }
                        }
                    }
                }
            }
            SimpleTypeRef subLowerBound = context.lowerBoundIfFlexible(subBound);
            SimpleTypeRef superUpperBound = context.upperBoundIfFlexible(superBound);
            Boolean integerResult;
            // Integer-literal stage. If both sides are literal-like (a literal, or a captured type
            // over one), the answer is true. A literal sub is true when one of its possible
            // integer types matches the super's constructor. A literal super is true when an
            // intersection sub has a literal component, or when the sub matches or is below one of
            // the literal's possible types. Anything else is undecided.
            integerLiterals: {
                if (context.isIntegerLiteralType(subLowerBound) || context.isIntegerLiteralType(superUpperBound)) {
                    if (isIntegerLiteralOrCaptured(context, subLowerBound) && isIntegerLiteralOrCaptured(context, superUpperBound)) {
                        integerResult = Boolean.TRUE;
                    } else if (context.isIntegerLiteralType(subLowerBound)) {
                        if (isTypeInIntegerLiteralType(context, state, subLowerBound, superUpperBound, false)) {
                            integerResult = Boolean.TRUE;
                        } else {
                            integerResult = null;
                        }
                    } else if (context.isIntegerLiteralType(superUpperBound)) {
                        ConstructorRef subConstructor = context.typeConstructor(subLowerBound);
                        noIntegerComponent: {
                            if (subConstructor instanceof IntersectionConstructorRef) {
                                Iterable supertypes = (Iterable) context.supertypes(subConstructor);
                                if (!(supertypes instanceof Collection) || !((Collection) supertypes).isEmpty()) {
                                    Iterator iterator = supertypes.iterator();
                                    SimpleTypeRef component;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break noIntegerComponent;
                                        }
                                        component = context.asSimpleType((TypeRef) iterator.next());
                                    } while (component == null || !context.isIntegerLiteralType(component));
                                    integerResult = Boolean.TRUE;
                                    break integerLiterals;
                                }
                            }
                        }
                        if (!isTypeInIntegerLiteralType(context, state, superUpperBound, subLowerBound, true)) {
                            integerResult = null;
                        } else {
                            integerResult = Boolean.TRUE;
                        }
                    } else {
                        integerResult = null;
                    }
                } else {
                    integerResult = null;
                }
            }
            if (integerResult != null) {
                return integerResult;
            }
            // Argument stage. It is skipped when both constructors are equal and have no
            // parameters, or when the super constructor is the Any constructor; both cases fall
            // through to the final true. Example: the same parameterless constructor on both sides
            // returns true without collecting supertypes.
            ConstructorRef superConstructor = context.typeConstructor(superBound);
            if ((!context.areEqualConstructors(context.typeConstructor(subBound), superConstructor)
                    || context.parametersCount(superConstructor) != 0)
                    && !context.isAnyConstructor(context.typeConstructor(superBound))) {
                superConstructor.getClass();
                Iterable supertypes;
                // Gathers the sub side's supertypes that carry superConstructor. A class sub goes
                // straight to collectAndFilter. A super constructor that is neither a class nor an
                // integer literal gets the unfiltered collection. Otherwise the class types
                // reachable from subBound are found first, and each is collected and filtered in
                // turn.
                if (context.isClassType(subBound)) {
                    supertypes = collectAndFilter(state, subBound, superConstructor);
                } else if (!context.isClassConstructor(superConstructor) && !context.isIntegerLiteralConstructor(superConstructor)) {
                    supertypes = collectAllSupertypesWithConstructor(state, subBound, superConstructor);
                } else {
                    CompactList classTypes = new CompactList();
                    state.initialize();
                    ArrayDeque deque = state.supertypeDeque;
                    deque.getClass();
                    VisitedTypeSet visited = state.visitedTypes;
                    visited.getClass();
                    deque.push(subBound);
                    // Class types are recorded and not expanded further; other types expand
                    // through LOWER_IF_FLEXIBLE. classTypes thus holds the first class type
                    // reached along each path.
                    while (!deque.isEmpty()) {
                        if (visited.count > 1000) {
                            ErrorHelper.failWithDetails(new StringBuilder("Too many supertypes for type: ").append(subBound),
                                    ". Supertypes = ", CollectionHelpers.joinItems(visited, null, null, null, null, 63));
                            return false;
                        }
                        RigidTypeRef current = (RigidTypeRef) deque.pop();
                        current.getClass();
                        if (visited.add(current)) {
                            SupertypeTransform transform;
                            if (context.isClassType(current)) {
                                classTypes.add(current);
                                transform = none;
                            } else {
                                transform = lowerIfFlexible;
                            }
                            if (transform.equals(none)) {
                                transform = null;
                            }
                            if (transform != null) {
                                for (TypeRef supertype : (Collection<TypeRef>) context.supertypes(context.typeConstructor(current))) {
                                    deque.add(transform.transform(state, supertype));
                                }
                            }
                        }
                    }
                    // Clearing is needed here because collectAndFilter re-initializes and reuses
                    // the same shared deque and visited set.
                    state.clear();
                    ArrayList collected = new ArrayList<>();
                    for (RigidTypeRef classType : (Iterable<RigidTypeRef>) classTypes) {
                        classType.getClass();
                        MutableCollectionHelpers.addAllItems(collected, collectAndFilter(state, classType, superConstructor));
                    }
                    supertypes = collected;
                }
                // Each collected supertype goes through prepareType and is kept in its simple form
                // when it has one, otherwise as collected.
                ArrayList candidates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supertypes, 10));
                for (RigidTypeRef candidate : (Iterable<RigidTypeRef>) supertypes) {
                    SimpleTypeRef simple = context.asSimpleType(state.prepareType(candidate));
                    if (simple != null) {
                        candidate = simple;
                    }
                    candidates.add(candidate);
                }
                int size = candidates.size();
                if (size != 0) {
                    // With exactly one candidate, its arguments are compared directly against
                    // superBound.
                    if (size == 1) {
                        return isSubtypeForSameConstructor(state,
                                context.asArgumentList((RigidTypeRef) CollectionHelpers.singleItem(candidates)), superBound);
                    }
                    // With several candidates, each leading parameter of variance code 2 gets the
                    // intersection of all candidates' arguments at that index. superBound is then
                    // checked against the combined list. anyNonOut becomes 1 at the first other
                    // variance and stays 1, since the test needs it at 0. Example: variances [2,
                    // 2] with A<X,Y> and A<Z,W> combine to [X&Z, Y&W].
                    TypeArgumentArray intersected = new TypeArgumentArray(context.parametersCount(superConstructor));
                    int parameterCount = context.parametersCount(superConstructor);
                    int anyNonOut = 0;
                    for (int index = 0; index < parameterCount; index++) {
                        if (anyNonOut == 0 && context.parameterVariance(context.getParameter(superConstructor, index)) == 2) {
                            anyNonOut = 0;
                        } else {
                            anyNonOut = 1;
                        }
                        if (anyNonOut == 0) {
                            ArrayList argumentTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidates, 10));
                            for (RigidTypeRef candidate : (ArrayList<RigidTypeRef>) candidates) {
                                TypeArgumentRef argument = context.getArgumentOrNull(candidate, index);
                                if (argument != null) {
                                    // At a combined index, every candidate's argument must have
                                    // argument variance 3 and a type. Otherwise control reaches
                                    // the IllegalStateException naming the candidate and both
                                    // bounds.
                                    if (context.argumentVariance(argument) != 3) {
                                        argument = null;
                                    }
                                    if (argument != null) {
                                        PreparedType argumentType = context.argumentType(argument);
                                        if (argumentType != null) {
                                            argumentTypes.add(argumentType);
                                            continue;
                                        }
                                    }
                                }
                                throw new IllegalStateException("Incorrect type: " + candidate + ", subType: " + subBound
                                        + ", superType: " + superBound);
                            }
                            intersected.add(context.asTypeArgument(context.intersectTypes(argumentTypes)));
                        }
                    }
                    // If combining was abandoned or the combined check failed, each candidate is
                    // tried alone and one success is enough. Once result is true, the if skips the
                    // remaining candidates. A successful combined check falls through to the final
                    // true.
                    if (anyNonOut != 0 || !isSubtypeForSameConstructor(state, intersected, superBound)) {
                        boolean result = false;
                        for (RigidTypeRef candidate : (ArrayList<RigidTypeRef>) candidates) {
                            if (!result) {
                                result = isSubtypeForSameConstructor(state, context.asArgumentList(candidate), superBound);
                            }
                        }
                        return result;
                    }
                } else {
                    // No supertype has superConstructor. A class sub then succeeds only if
                    // isNothingConstructor holds for it. A non-class sub that is not Nothing
                    // searches its supertypes for one whose constructor is Nothing. A non-class
                    // sub that is Nothing falls through to true.
                    ConstructorRef subConstructor = context.typeConstructor(subBound);
                    if (context.isClassConstructor(subConstructor)) {
                        return context.isNothingConstructor(subConstructor);
                    }
                    if (!context.isNothingConstructor(context.typeConstructor(subBound))) {
                        state.initialize();
                        ArrayDeque deque = state.supertypeDeque;
                        deque.getClass();
                        VisitedTypeSet visited = state.visitedTypes;
                        visited.getClass();
                        deque.push(subBound);
                        while (!deque.isEmpty()) {
                            if (visited.count > 1000) {
                                ErrorHelper.failWithDetails(new StringBuilder("Too many supertypes for type: ").append(subBound),
                                        ". Supertypes = ", CollectionHelpers.joinItems(visited, null, null, null, null, 63));
                                return false;
                            }
                            RigidTypeRef current = (RigidTypeRef) deque.pop();
                            current.getClass();
                            if (visited.add(current)) {
                                SupertypeTransform transform;
                                // Expansion stops at class types, so this search only follows
                                // paths through non-class supertypes.
                                if (context.isClassType(current)) {
                                    transform = none;
                                } else {
                                    transform = lowerIfFlexible;
                                }
                                if (transform.equals(none)) {
                                    transform = null;
                                }
                                if (transform != null) {
                                    for (TypeRef supertype : (Collection<TypeRef>) context.supertypes(context.typeConstructor(current))) {
                                        RigidTypeRef transformed = transform.transform(state, supertype);
                                        if (context.isNothingConstructor(context.typeConstructor(transformed))) {
                                            state.clear();
                                            return true;
                                        }
                                        deque.add(transformed);
                                    }
                                }
                            }
                        }
                        state.clear();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Acts only when type is a captured type that is not old-captured, whose constructor projects
     * a star, and whose capture status code is 1. In that case it requests other's type
     * constructor; nothing is returned.
     */
    public static void inspectCapturedArgument(TypeOperations context, TypeRef type, TypeRef other) {
        SimpleTypeRef simple = context.asSimpleType(type);
        if (simple instanceof CapturedTypeRef) {
            CapturedTypeRef captured = (CapturedTypeRef) simple;
            if (!context.isOldCaptured(captured)
                    && context.isStarProjection(context.projectionOf(context.capturedConstructor(captured)))
                    && context.captureStatus(captured) == 1) {
                context.typeConstructorOf(other);
            }
        }
    }

    /**
     * Opens a classpath resource by name. A null class loader falls back to the system class
     * loader's stream, and a missing resource gives null rather than an exception. Any failure
     * while opening, checked or not, is rethrown unchanged through sneakyThrow.
     */
    public static InputStream openResource(String name) {
        try {
            ClassLoader classLoader = UiComponents.class.getClassLoader();
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(name);
            }
            URL resource = classLoader.getResource(name);
            if (resource == null) {
                return null;
            }
            URLConnection connection = resource.openConnection();
            // With caching off, each call opens its own connection instead of sharing a cached
            // one; the URLConnection default caches jar entries.
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * True for an integer literal type. Also true for a captured type whose projection is not a
     * star and whose projected type's upper bound is an integer literal type. Anything else,
     * including a captured star projection, is false.
     */
    public static final boolean isIntegerLiteralOrCaptured(TypeOperations context, RigidTypeRef type) {
        if (!context.isIntegerLiteralType(type)) {
            if (type instanceof CapturedTypeRef) {
                TypeArgumentRef projection = context.projectionOf(context.capturedConstructor((CapturedTypeRef) type));
                if (!context.isStarProjection(projection)
                        && context.isIntegerLiteralType(context.upperBoundIfFlexible(context.argumentType(projection)))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True when some possible integer type of literalType has otherType's constructor, or, with
     * checkSupertypes set, when otherType is a subtype of that possible type. An empty list of
     * possible types gives false. Example: possible types {P, Q}, where otherType shares Q's
     * constructor, gives true on the second item.
     */
    public static final boolean isTypeInIntegerLiteralType(TypeOperations context, SubtypingState state, RigidTypeRef literalType,
            RigidTypeRef otherType, boolean checkSupertypes) {
        Iterable possibleTypes = (Iterable) context.possibleIntegerTypes(literalType);
        if (!(possibleTypes instanceof Collection) || !((Collection) possibleTypes).isEmpty()) {
            for (TypeRef possibleType : (Iterable<TypeRef>) possibleTypes) {
                if (!Intrinsics.areEqual(context.typeConstructorOf(possibleType), context.typeConstructor(otherType))
                        && (!checkSupertypes || !isSubtypeOf(DEFAULT_POLICY, state, otherType, possibleType))) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Collects type and its supertypes whose constructor equals constructor, stopping descent at
     * each match so only the nearest match on each path is kept. Matches are stored in their
     * original-if-not-null form. A class type with a non-class target gives an empty list. A final
     * class target is tested against type alone. Visiting more than 1000 types reports the failure
     * and returns null.
     */
    public static List collectAllSupertypesWithConstructor(SubtypingState state, RigidTypeRef type, ConstructorRefBase constructor) {
        SupertypeTransform none = SupertypeTransforms.NONE;
        TypeOperations context = state.types;
        context.checkConstructor(type, constructor);
        if (context.isClassConstructor(constructor) || !context.isClassType(type)) {
            if (!context.isFinalClassConstructor(constructor)) {
                CompactList result = new CompactList();
                state.initialize();
                ArrayDeque deque = state.supertypeDeque;
                deque.getClass();
                VisitedTypeSet visited = state.visitedTypes;
                visited.getClass();
                deque.push(type);
                while (!deque.isEmpty()) {
                    int visitedCount = visited.count;
                    SupertypeTransform transform = null;
                    if (visitedCount > 1000) {
                        ErrorHelper.failWithDetails(new StringBuilder("Too many supertypes for type: ").append(type),
                                ". Supertypes = ", CollectionHelpers.joinItems(visited, null, null, null, null, 63));
                        return null;
                    }
                    RigidTypeRef current = (RigidTypeRef) deque.pop();
                    current.getClass();
                    if (visited.add(current)) {
                        RigidTypeRef original = context.originalIfNotNull(current);
                        if (original == null) {
                            original = current;
                        }
                        SupertypeTransform candidateTransform;
                        if (context.areEqualConstructors(context.typeConstructor(original), constructor)) {
                            result.add(original);
                            candidateTransform = none;
                        } else if (context.argumentsCount(original) == 0) {
                            candidateTransform = SupertypeTransforms.LOWER_IF_FLEXIBLE;
                        } else {
                            // A type with arguments gets its expansion policy from
                            // context.substitutionPolicy; an argument-free type only needs
                            // LOWER_IF_FLEXIBLE.
                            candidateTransform = context.substitutionPolicy(original);
                        }
                        if (!candidateTransform.equals(none)) {
                            transform = candidateTransform;
                        }
                        if (transform != null) {
                            // Supertypes are read from current, while the constructor match and
                            // the policy choice above use original.
                            for (TypeRef supertype : (Collection<TypeRef>) context.supertypes(context.typeConstructor(current))) {
                                deque.add(transform.transform(state, supertype));
                            }
                        }
                    }
                }
                state.clear();
                return result;
            }
            if (context.areEqualConstructors(context.typeConstructor(type), constructor)) {
                SimpleTypeRef original = context.originalIfNotNull(type);
                return CollectionsKt.listOf(original != null ? original : type);
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Same as collectAllSupertypesWithConstructor, but with two or more matches it drops those
     * with any captured type argument. If every match has one, the unfiltered list is returned, so
     * a non-empty input never comes back empty. Example: [A<captured>, A<S>] gives [A<S>]; a lone
     * [A<captured>] is returned as is.
     */
    public static List collectAndFilter(SubtypingState state, RigidTypeRef type, ConstructorRefBase constructor) {
        List supertypes = collectAllSupertypesWithConstructor(state, type, constructor);
        TypeOperations context = state.types;
        if (supertypes.size() >= 2) {
            ArrayList filtered = new ArrayList<>();
            Iterator iterator = supertypes.iterator();
            // Keep only supertypes without captured type arguments
            candidates: while (iterator.hasNext()) {
                Object candidate = iterator.next();
                TypeArgumentListRef arguments = context.asArgumentList((RigidTypeRef) candidate);
                int argumentCount = context.argumentListSize(arguments);
                for (int index = 0; index < argumentCount; index++) {
                    if (context.asCapturedOrNull(context.argumentType(context.argumentAt(arguments, index))) != null) {
                        continue candidates;
                    }
                }
                filtered.add(candidate);
            }
            if (!filtered.isEmpty()) {
                return filtered;
            }
        }
        return supertypes;
    }

    /**
     * Identical references are equal. When both sides are common denotable types, different
     * constructors give false at once. With no arguments, nullability alone decides: true if
     * either side has flexible nullability, else both lower bounds must agree on being marked
     * nullable. Every other case needs subtyping in both directions.
     */
    public static boolean equalTypes(SubtypingState state, TypeRef first, TypeRef second) {
        first.getClass();
        second.getClass();
        TypeOperations context = state.types;
        if (first != second) {
            if (isCommonDenotableType(context, first) && isCommonDenotableType(context, second)) {
                PreparedType preparedFirst = state.prepareType((ConcreteTypeRef) first);
                PreparedType preparedSecond = state.prepareType((ConcreteTypeRef) second);
                SimpleTypeRef firstLower = context.lowerBoundIfFlexible(preparedFirst);
                if (!context.areEqualConstructors(context.typeConstructorOf(preparedFirst), context.typeConstructorOf(preparedSecond))) {
                    return false;
                }
                if (context.argumentsCount(firstLower) == 0) {
                    return context.hasFlexibleNullability(preparedFirst) || context.hasFlexibleNullability(preparedSecond)
                            || context.isMarkedNullable(firstLower) == context.isMarkedNullable(context.lowerBoundIfFlexible(preparedSecond));
                }
            }
            UiComponents policy = DEFAULT_POLICY;
            return isSubtypeOf(policy, state, first, second) && isSubtypeOf(policy, state, second, first);
        }
        return true;
    }

    /**
     * Depth-first search through type's arguments for one that is equal to target, or that is
     * captured like target with the same constructor. It returns the parameter owned by the type
     * directly holding the match. Example: A<B<T>> with target T returns B's parameter at index 0.
     * Star projections and typeless arguments are skipped; no match gives null.
     */
    public static TypeParameterRef findCommonParameter(TypeOperations context, TypeRef type, RigidTypeRef target) {
        int count = context.argumentsCount(type);
        int index = 0;
        while (true) {
            TypeArgumentRef argument = null;
            if (index >= count) {
                return null;
            }
            TypeArgumentRef candidate = context.getArgument(type, index);
            if (!context.isStarProjection(candidate)) {
                argument = candidate;
            }
            if (argument != null) {
                ConcreteTypeRef argumentType = context.argumentType(argument);
                if (argumentType != null) {
                    int bothCaptured = context.isCaptured(context.capturedTypeOf(context.lowerBoundIfFlexible(argumentType)))
                            && context.isCaptured(context.capturedTypeOf(context.lowerBoundIfFlexible(target))) ? 1 : 0;
                    if (argumentType.equals(target) || bothCaptured != 0
                            && Intrinsics.areEqual(context.typeConstructorOf(argumentType), context.typeConstructorOf(target))) {
                        return context.getParameter(context.typeConstructorOf(type), index);
                    }
                    TypeParameterRef nested = findCommonParameter(context, argumentType, target);
                    if (nested != null) {
                        return nested;
                    }
                }
            }
            index++;
        }
    }

    /**
     * True when the type's constructor is denotable, the type is neither definitely-not-null nor a
     * not-null type parameter, and its lower and upper bounds share one constructor.
     */
    public static boolean isCommonDenotableType(TypeOperations context, TypeRef type) {
        if (context.isDenotable(context.typeConstructorOf(type))) {
            context.isDynamic(type);
            if (!context.isDefinitelyNotNull(type) && !context.isNotNullTypeParameter(type)
                    && Intrinsics.areEqual(context.typeConstructor(context.lowerBoundIfFlexible(type)),
                            context.typeConstructor(context.upperBoundIfFlexible(type)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares arguments, taken from a supertype of the sub side that has superType's constructor,
     * against superType's own arguments index by index. The argument list size, the constructor's
     * parameter count and superType's argument count must all agree, else the answer is false. A
     * star projection on the super side accepts any argument.
     */
    public static boolean isSubtypeForSameConstructor(SubtypingState state, TypeArgumentListRef arguments, RigidTypeRef superType) {
        arguments.getClass();
        TypeOperations context = state.types;
        ConstructorRef constructor = context.typeConstructor(superType);
        int argumentCount = context.argumentListSize(arguments);
        int parameterCount = context.parametersCount(constructor);
        if (argumentCount == parameterCount && argumentCount == context.argumentsCount(superType)) {
            for (int index = 0; index < parameterCount; index++) {
                TypeArgumentRef superArgument = context.getArgument(superType, index);
                if (!context.isStarProjection(superArgument)) {
                    PreparedType superArgumentType = context.argumentType(superArgument);
                    TypeArgumentRef subArgument = context.argumentAt(arguments, index);
                    context.argumentVariance(subArgument);
                    PreparedType subArgumentType = context.argumentType(subArgument);
                    // Effective variance: a parameter code of 3 takes the argument's code, an
                    // argument code of 3 keeps the parameter's code, and two different non-3 codes
                    // conflict as 0. Example: parameter 3 with argument 1 gives 1. Parameter 1
                    // with argument 2 gives 0, and the method then returns
                    // state.errorTypeEqualsAnything.
                    int variance = context.parameterVariance(context.getParameter(constructor, index));
                    int argumentVariance = context.argumentVariance(superArgument);
                    if (variance == 0) {
                        throw null;
                    }
                    if (argumentVariance == 0) {
                        throw null;
                    }
                    if (variance == 3) {
                        variance = argumentVariance;
                    } else if (argumentVariance != 3 && variance != argumentVariance) {
                        variance = 0;
                    }
                    if (variance == 0) {
                        return state.errorTypeEqualsAnything;
                    }
                    // Variance 3 leads to an equality check below, so both arguments are first
                    // inspected for captured star projections, each against the other.
                    if (variance == 3) {
                        inspectCapturedArgument(context, subArgumentType, superArgumentType);
                        inspectCapturedArgument(context, superArgumentType, subArgumentType);
                    }
                    // Nested argument checks stop at 100 levels. The counter lives on state, rises
                    // before the recursive check and drops after it, so sibling arguments see the
                    // same depth.
                    int depth = state.argumentsDepth;
                    if (depth > 100) {
                        ErrorHelper.failWithValue(subArgumentType, "Arguments depth is too high. Some related argument: ");
                        return false;
                    }
                    depth++;
                    state.argumentsDepth = depth;
                    // Ordinal 0 checks in reverse, super argument below sub argument. Ordinal 1
                    // checks sub below super, and ordinal 2 requires equality. The first failing
                    // argument ends the method with false.
                    int ordinal = OrdinalHelper.ordinalOf(variance);
                    UiComponents policy = DEFAULT_POLICY;
                    boolean result;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                WhenErrors.noBranchMatched();
                                return false;
                            }
                            result = equalTypes(state, subArgumentType, superArgumentType);
                        } else {
                            result = isSubtypeOf(policy, state, subArgumentType, superArgumentType);
                        }
                    } else {
                        result = isSubtypeOf(policy, state, superArgumentType, subArgumentType);
                    }
                    state.argumentsDepth--;
                    if (!result) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Measures a context's window as a bounds rectangle plus display density. It walks down the
     * wrapper chain looking for an Activity or InputMethodService. An Activity gets its current
     * bounds from a helper chosen by API level. An InputMethodService or Application uses the
     * default display's real size anchored at the origin. Any other context is reported as a
     * failure and gets null.
     */
    @Override
    public final WindowMetricsValue computeMetrics(ContextWrapper wrapper, DensitySource densitySource)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        Context context = wrapper;
        while (true) {
            // Reaching a context that is not a ContextWrapper means no UI context was found.
            // context goes back to the original wrapper, so the Application test below sees it.
            // Example: an Application whose base is not a wrapper ends here and is tested as
            // itself.
            if (!(context instanceof ContextWrapper)) {
                context = wrapper;
                break;
            }
            if (context instanceof Activity || context instanceof InputMethodService) {
                break;
            }
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // A wrapper without a base context ends the walk on that wrapper.
            if (contextWrapper.getBaseContext() == null) {
                break;
            }
            context = contextWrapper.getBaseContext();
            context.getClass();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowBoundsHelper.INSTANCE.getClass();
            // API 30 (R) and later, API 29 (Q), and older releases each use their own bounds
            // helper.
            int sdk = Build.VERSION.SDK_INT;
            Rect rect = (sdk >= Build.VERSION_CODES.R ? BoundsHelperApi30.INSTANCE
                    : sdk >= Build.VERSION_CODES.Q ? SharedObjects.BOUNDS_API29 : BoundsHelperLegacy.INSTANCE)
                    .currentBounds(activity);
            BoundsValue bounds = new BoundsValue(rect);
            float density = densitySource.density(activity);
            return new WindowMetricsValue(bounds, density);
        }
        if (!(context instanceof InputMethodService) && !(context instanceof Application)) {
            ErrorHelper.failWithMessage("Must provide a UiContext or Application Context");
            return null;
        }
        // getRealSize reports the full display size rather than the area left after system
        // decorations, so the rectangle covers the whole default display.
        Object systemService = wrapper.getSystemService(Context.WINDOW_SERVICE);
        systemService.getClass();
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        defaultDisplay.getClass();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        Rect rect = new Rect(0, 0, point.x, point.y);
        float density = densitySource.density(wrapper);
        return new WindowMetricsValue(rect, density);
    }

    @Override
    public final void onCloseMenu(MenuRef menu, boolean allMenusAreClosing) {}

    /**
     * Kind 15 never reports equivalence, even for one object. Every other kind compares by
     * reference, so equal but distinct objects count as different.
     */
    @Override
    public final boolean equivalent(Object first, Object second) {
        switch (kind) {
            case 15:
                return false;
            default:
                return first == second;
        }
    }

    @Override
    public final float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final TypeParameterRef findTypeParameter(TypeParameterSource source) {
        source.getClass();
        return null;
    }

    /**
     * Renders an HTML string as text whose links are underlined in color and carry their URL. The
     * parsed Spanned is remembered and reparsed only when the html slot reads changed; the
     * annotated text is rebuilt whenever the body runs. A remembered layout-result state goes to
     * both the layout callback and the tap handler. Drawing is delegated to fontText.
     */
    public final void htmlText(String html, long color, long fontSize, UiModifier modifier, boolean enabled, UiComposer composer,
            int changed) {
        html.getClass();
        composer.startRestartGroup(1429318922);
        int dirty;
        // Each parameter owns a group of bits in dirty. When the caller's bits are 0, the composer
        // is asked and the slot gets its higher value if the argument changed, else its lower
        // value: 4 or 2 for html, 32 or 16 for color, and so on.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(html) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedLong(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedLong(fontSize) ? 256 : 128;
        }
        // enabled is not compared; its slot is filled with the fixed bits 0x6000.
        int dirtyAll = ((changed & 0xc00) == 0 ? dirty | (composer.changed(modifier) ? 2048 : 1024) : dirty) | 0x6000;
        if ((0x30000 & changed) == 0) {
            dirtyAll |= composer.changed(this) ? 131072 : 65536;
        }
        // The comparison value is the mask with its lowest bit cleared, so the body is skipped
        // only when every masked slot reads unchanged. The low bit of dirtyAll is passed
        // separately.
        if (composer.shouldExecute(dirtyAll & 1, (0x12493 & dirtyAll) != 74898)) {
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            // Only the html slot value 4, meaning the composer saw a change, forces a reparse.
            int htmlChanged = (dirtyAll & 0xe) == 4 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            SharedObjects empty = ComposerSentinels.EMPTY;
            if (htmlChanged != 0 || remembered == empty) {
                remembered = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                composer.updateRememberedValue(remembered);
            }
            Spanned spanned = (Spanned) remembered;
            StringBuilder builder = new StringBuilder(16);
            ArrayList ranges = new ArrayList<>();
            // Only the Spanned's plain text is kept; formatting other than links is dropped, and
            // builder.length() is later handed to every range.
            builder.append(spanned.toString());
            URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            spans.getClass();
            // Underline each link and attach its URL as an annotation
            for (URLSpan span : spans) {
                // Each link adds two ranges over the same span: a colour-plus-underline style with
                // an empty tag, and a UrlTarget tagged URL that holds the link's address.
                int spanStart = spanned.getSpanStart(span);
                int spanEnd = spanned.getSpanEnd(span);
                TextDecorationSpec underline = TextDecorationSpec.UNDERLINE;
                SpanStyleSpec linkStyle = new SpanStyleSpec(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                        underline, null, 61438);
                ranges.add(new AnnotatedRange(linkStyle, spanStart, spanEnd, ""));
                String url = span.getURL();
                url.getClass();
                UrlTarget target = new UrlTarget(url);
                ranges.add(new AnnotatedRange(target, spanStart, spanEnd, "URL"));
            }
            String text = builder.toString();
            int size = ranges.size();
            ArrayList resolved = new ArrayList<>(size);
            int rangeCount = ranges.size();
            for (int index = 0; index < rangeCount; index++) {
                resolved.add(((AnnotatedRange) ranges.get(index)).toRange(builder.length()));
            }
            StyledText styled = new StyledText(text, resolved);
            Object rememberedLayout = composer.rememberedValue();
            // The layout-result state is created once, holding null, and survives recompositions.
            // It is passed to both LayoutResultSetter and HtmlLinkTapHandler.
            if (rememberedLayout == empty) {
                rememberedLayout = StateHelpers.mutableStateOf(null);
                composer.updateRememberedValue(rememberedLayout);
            }
            MutableState layoutResult = (MutableState) rememberedLayout;
            TextStyleSpec style = new TextStyleSpec(color, fontSize, null, 16777212);
            // The tap handler is rebuilt when the styled text or the context changes, so it always
            // holds the current text and context.
            boolean handlerChanged = composer.changed(styled) | composer.changedInstance(context);
            Object rememberedHandler = composer.rememberedValue();
            if (handlerChanged || rememberedHandler == empty) {
                rememberedHandler = new HtmlLinkTapHandler(layoutResult, styled, context);
                composer.updateRememberedValue(rememberedHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) rememberedHandler;
            UiModifier tapModifier = modifier.then(new PointerInputElement(Unit.INSTANCE, null, handler, 6));
            Object rememberedCallback = composer.rememberedValue();
            if (rememberedCallback == empty) {
                rememberedCallback = new LayoutResultSetter(layoutResult, (byte) 2);
                composer.updateRememberedValue(rememberedCallback);
            }
            // Defaults 220 sets fontText's default flags for size, colour, weight and alignment,
            // plus 0x80, so the 0L size and colour arguments are filled from fontText's defaults.
            // The style built above carries this call's color and fontSize.
            fontText(styled, tapModifier, 0L, 0L, null, style, null, (Function1) rememberedCallback, composer,
                    dirtyAll << 12 & 0x70000000 | 0x6000000, 220);
            enabled = true;
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this call can be recomposed on its own; the
        // restarter stored there repeats the call with these arguments.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new HtmlTextRestarter(this, html, color, fontSize, modifier, enabled, changed);
        }
    }

    @Override
    public final void arrange(int totalSize, int[] sizes, int[] outPositions) {
        int index = 0;
        int position = 0;
        for (int size : sizes) {
            outPositions[index] = position;
            position += size;
            index++;
        }
    }

    /**
     * Draws a switch: a rounded track filled with a gradient, and a white circular thumb whose
     * offset animates to 16 when checked and 2 otherwise. A remembered TargetSender posts the
     * current target to a remembered channel. An AnimationRunner launched on that channel drives
     * the AnimatableValue toward the target with the default spec.
     */
    public final void toggleSwitch(boolean checked, UiModifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(-1469059372);
        // Only checked is compared; the modifier slot is filled with the fixed bits 0x30.
        int dirty = (composer.changedBoolean(checked) ? 4 : 2) | changed | 0x30;
        UiModifier usedModifier;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            float offset = checked ? 16.0F : 2.0F;
            AnimationSpecRef spec = AnimationDefaults.DEFAULT_SPEC;
            DpValue target = new DpValue(offset);
            Object rememberedState = composer.rememberedValue();
            SharedObjects empty = ComposerSentinels.EMPTY;
            if (rememberedState == empty) {
                rememberedState = StateHelpers.mutableStateOf(null);
                composer.updateRememberedValue(rememberedState);
            }
            // animatedState is created holding null; while it holds null, the thumb reads
            // animatable.state instead.
            State animatedState = (MutableState) rememberedState;
            Object rememberedAnimatable = composer.rememberedValue();
            if (rememberedAnimatable == empty) {
                rememberedAnimatable = new AnimatableValue(target, Converters.DP, null);
                composer.updateRememberedValue(rememberedAnimatable);
            }
            AnimatableValue animatable = (AnimatableValue) rememberedAnimatable;
            // rememberUpdatedState lets the running animation effect see the latest spec and
            // finished listener without being relaunched.
            MutableState finishedListener = StateHelpers.rememberUpdatedState(null, composer);
            MutableState specState = StateHelpers.rememberUpdatedState(spec, composer);
            Object rememberedChannel = composer.rememberedValue();
            if (rememberedChannel == empty) {
                rememberedChannel = ChannelFactory.create(-1, 6, null);
                composer.updateRememberedValue(rememberedChannel);
            }
            EventChannel channel = (EventChannel) rememberedChannel;
            boolean senderChanged = composer.changedInstance(channel) | composer.changedInstance(target);
            Object rememberedSender = composer.rememberedValue();
            if (senderChanged || rememberedSender == empty) {
                rememberedSender = new TargetSender(channel, target, (byte) 0);
                composer.updateRememberedValue(rememberedSender);
            }
            // sideEffect runs after each successful composition, so the target is sent again every
            // time. The runner is keyed on the channel passed to launchedEffect.
            EffectHelpers.sideEffect((Function0) rememberedSender, composer);
            boolean runnerChanged = composer.changedInstance(channel) | composer.changedInstance(animatable)
                    | composer.changed(specState) | composer.changed(finishedListener);
            Object rememberedRunner = composer.rememberedValue();
            if (runnerChanged || rememberedRunner == empty) {
                AnimationRunner runner = new AnimationRunner(channel, animatable, specState, finishedListener, null);
                composer.updateRememberedValue(runner);
                rememberedRunner = runner;
            }
            EffectHelpers.launchedEffect((Function2) rememberedRunner, composer, channel);
            State value = (State) animatedState.getValue();
            if (value == null) {
                value = animatable.state;
            }
            usedModifier = UiModifierCompanion.INSTANCE;
            // Track: the trackSize modifier is clipped to 8-unit rounded corners, then given a
            // gradient background. The unchecked brush uses the same colour for both stops, giving
            // a flat fill.
            UiModifier track = ModifierHelpers.clipToShape(SizeModifiers.trackSize(usedModifier), ShapeHelpers.roundedCorners(8.0F), 518143);
            BrushRef brush;
            if (checked) {
                ColorValue[] stops = new ColorValue[2];
                long start = LayoutHelpers.colorFromArgb(4283215731L);
                stops[0] = new ColorValue(start);
                long end = LayoutHelpers.colorFromArgb(4281240407L);
                stops[1] = new ColorValue(end);
                brush = SharedObjects.gradientOf(CollectionsKt.listOf(stops));
            } else {
                ColorValue[] stops = new ColorValue[2];
                long start = LayoutHelpers.colorFromArgb(4292269782L);
                stops[0] = new ColorValue(start);
                long end = LayoutHelpers.colorFromArgb(4292269782L);
                stops[1] = new ColorValue(end);
                brush = SharedObjects.gradientOf(CollectionsKt.listOf(stops));
            }
            ShapeRef rectangle = LayoutHelpers.RECTANGLE;
            UiModifier background = track.then(new BackgroundElement(0L, brush, rectangle, 1));
            LayoutPolicy boxPolicy = BoxHelpers.boxPolicy(SharedObjects.BOX_ALIGNMENT, false);
            // Node emission follows a fixed order: startReusableNode, then createNode on first
            // insertion or useNode on reuse, then measure policy, locals, key hash, attach hook
            // and modifier. The matching endGroup(true) closes the node after its content.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.localValues();
            UiModifier materialized = ModifierHelpers.materialize(composer, background);
            UiNodeFactory.COMPANION.getClass();
            NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, composer, boxPolicy);
            NodeUpdater.set(UiNodeOps.SET_LOCALS, composer, locals);
            NodeUpdater.set(UiNodeOps.SET_KEY_HASH, composer, keyHash);
            NodeUpdater.init(composer, UiNodeOps.ON_ATTACH);
            NodeUpdater.set(UiNodeOps.SET_MODIFIER, composer, materialized);
            // Thumb: offset by the animated value, sized 14, clipped to a circle, filled white and
            // outlined in black at 15% alpha.
            float thumbOffset = ((DpValue) value.getValue()).value;
            UiModifier thumb = SharedHelpers.clipToBounds(SizeModifiers.size(new OffsetElement(thumbOffset), 14.0F));
            RoundedCornerShapeRef circle = ShapeHelpers.CIRCLE;
            UiModifier clipped = ModifierHelpers.clipToShape(thumb, circle, 518143);
            long white = ColorValue.WHITE;
            ShapeRef thumbShape = LayoutHelpers.RECTANGLE;
            UiModifier thumbBackground = clipped.then(new BackgroundElement(white, null, thumbShape, 2));
            long borderColor = ColorValue.withAlpha(ColorValue.BLACK, 0.15F);
            SolidBrush border = new SolidBrush(borderColor);
            BoxHelpers.box(thumbBackground.then(new BorderElement(border, circle)), composer, 0);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ToggleSwitchRestarter(this, checked, usedModifier, changed);
        }
    }

    /**
     * Text composable used by the others. It accepts a String or a StyledText and merges colour,
     * size, weight and a remembered typeface into one style. Bits in defaults mark parameters left
     * to default: 4 gives 16sp, 8 the palette's primary text colour, and 0x10, 0x20, 0x40 and
     * 0x100 null the weight, style, alignment and layout callback. Any other text type is reported
     * as a failure.
     */
    public final void fontText(Object text, UiModifier modifier, long fontSize, long color, FontWeightSpec fontWeight,
            TextStyleSpec style, TextAlignSpec textAlign, Function1 onTextLayout, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(1280850357);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int fontSizeDefault = defaults & 4;
        if (fontSizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedLong(fontSize) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            int colorBits;
            // A defaulted colour is never compared; its slot reads unchanged until the default is
            // filled in.
            if ((defaults & 8) == 0 && composer.changedLong(color)) {
                colorBits = 2048;
            } else {
                colorBits = 1024;
            }
            dirty |= colorBits;
        }
        int weightDefault = defaults & 0x10;
        FontWeightSpec usedWeight;
        if (weightDefault != 0) {
            dirty |= 0x6000;
            usedWeight = fontWeight;
        } else if ((changed & 0x6000) == 0) {
            usedWeight = fontWeight;
            dirty |= composer.changed(fontWeight) ? 16384 : 8192;
        } else {
            usedWeight = fontWeight;
        }
        int styleDefault = defaults & 0x20;
        TextStyleSpec usedStyle;
        if (styleDefault != 0) {
            dirty |= 0x30000;
            usedStyle = style;
        } else if ((0x30000 & changed) == 0) {
            usedStyle = style;
            dirty |= composer.changed(style) ? 131072 : 65536;
        } else {
            usedStyle = style;
        }
        int alignDefault = defaults & 0x40;
        TextAlignSpec usedAlign;
        if (alignDefault != 0) {
            dirty |= 0x180000;
            usedAlign = textAlign;
        } else {
            usedAlign = textAlign;
            if ((changed & 0x180000) == 0) {
                dirty |= composer.changed(textAlign) ? 1048576 : 524288;
            }
        }
        int dirtyAll = dirty | 0xc00000;
        int layoutDefault = defaults & 0x100;
        if (layoutDefault != 0) {
            dirtyAll = dirty | 0x6c00000;
        } else if ((changed & 0x6000000) == 0) {
            dirtyAll |= composer.changedInstance(onTextLayout) ? 67108864 : 33554432;
        }
        Function1 usedOnTextLayout;
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x2492493) != 38347922)) {
            composer.startDefaults();
            // If bit 1 of changed is set and the composer says defaults are still valid, the
            // defaults block is skipped and the passed values are kept as they are.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                usedOnTextLayout = onTextLayout;
                // For a defaulted colour its slot bits are cleared, so they carry no change
                // information.
                dirtyAll = (defaults & 8) != 0 ? dirtyAll & ~0x1c00 : dirtyAll;
            } else {
                if (fontSizeDefault != 0) {
                    fontSize = TextUnits.sp(16);
                }
                if ((defaults & 8) != 0) {
                    color = ((ColorPalette) composer.consume(ThemeLocals.LOCAL_PALETTE)).primaryText.colorValue();
                    dirtyAll &= ~0x1c00;
                }
                if (weightDefault != 0) {
                    usedWeight = null;
                }
                if (styleDefault != 0) {
                    usedStyle = null;
                }
                if (alignDefault != 0) {
                    usedAlign = null;
                }
                if (layoutDefault != 0) {
                    usedOnTextLayout = null;
                } else {
                    usedOnTextLayout = onTextLayout;
                }
            }
            composer.endDefaults();
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            // The typeface is loaded from the context once and kept in the slot table; a null
            // result later selects FontFamilySpec.DEFAULT.
            Object rememberedTypeface = composer.rememberedValue();
            SharedObjects empty = ComposerSentinels.EMPTY;
            if (rememberedTypeface == empty) {
                rememberedTypeface = FontLoader.loadTypeface(context);
                composer.updateRememberedValue(rememberedTypeface);
            }
            Typeface typeface = (Typeface) rememberedTypeface;
            boolean typefaceChanged = composer.changed(typeface);
            Object rememberedFamily = composer.rememberedValue();
            // The font family wraps the typeface and is rebuilt only when the typeface object
            // differs from the one last seen.
            if (typefaceChanged || rememberedFamily == empty) {
                if (typeface != null) {
                    TypefaceSource source = new TypefaceSource(typeface, (byte) 7);
                    rememberedFamily = new LoadedFontFamily(source);
                } else {
                    rememberedFamily = FontFamilySpec.DEFAULT;
                }
                composer.updateRememberedValue(rememberedFamily);
            }
            FontFamilySpec family = (FontFamilySpec) rememberedFamily;
            // A missing style starts from an empty TextStyleSpec. The copy then takes colour,
            // size, weight and family from this call.
            TextStyleSpec merged = TextStyleSpec.copy(usedStyle == null ? new TextStyleSpec(0L, 0L, null, 16777215) : usedStyle,
                    color, fontSize, usedWeight, family, 0L, 0L, null, null, 16777176);
            boolean isString = text instanceof String;
            UiModifierCompanion companion = UiModifierCompanion.INSTANCE;
            if (isString) {
                // Each branch opens a replace group with its own key, keeping the slot layouts of
                // the String and StyledText paths apart when the text type changes between
                // compositions.
                composer.startReplaceGroup(1324743018);
                TextComposables.text((String) text, modifier.then(companion), 0L, 0L, 0L, usedAlign, 0L, 0, false, 0, 0,
                        usedOnTextLayout, merged, composer, dirtyAll & 0xe | dirtyAll << 9 & 0x70000000, dirtyAll >> 9 & 0x70000);
                composer.endGroup(false);
            } else {
                if (!(text instanceof StyledText)) {
                    composer.startReplaceGroup(-1758362937);
                    composer.endGroup(false);
                    ErrorHelper.failWithMessage("FontText supports only String or AnnotatedString");
                    return;
                }
                composer.startReplaceGroup(1325036123);
                StyledText styled = (StyledText) text;
                UiModifier styledModifier = modifier.then(companion);
                Function1 layoutCallback;
                // A null layout callback is replaced by a remembered no-op, so styledText always
                // receives one.
                if (usedOnTextLayout == null) {
                    composer.startReplaceGroup(1325243947);
                    Object rememberedCallback = composer.rememberedValue();
                    if (rememberedCallback == empty) {
                        rememberedCallback = new NoOpCallback((byte) 15);
                        composer.updateRememberedValue(rememberedCallback);
                    }
                    layoutCallback = (Function1) rememberedCallback;
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1758366009);
                    composer.endGroup(false);
                    layoutCallback = usedOnTextLayout;
                }
                TextComposables.styledText(styled, styledModifier, 0L, 0L, 0L, usedAlign, 0L, 0, false, 0, 0, null,
                        layoutCallback, merged, composer, dirtyAll & 0xe | dirtyAll << 9 & 0x70000000);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
            usedOnTextLayout = onTextLayout;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FontTextRestarter(this, text, modifier, fontSize, color, usedWeight, usedStyle, usedAlign,
                    usedOnTextLayout, changed, defaults);
        }
    }

    /**
     * Row with a clickable back icon, sized iconSize and described by title, that calls onBack,
     * then a spacer and a semi-bold title weighted to fill the remaining width. On a fresh run,
     * iconSize, color and fontSize are set to 24, the palette's primary text colour and 18sp,
     * whatever the caller passed.
     */
    public final void backHeader(String title, Function0 onBack, float iconSize, long color, long fontSize, UiComposer composer,
            int changed) {
        composer.startRestartGroup(-1512958870);
        // The icon resource id is compared as well; 0x32c00 fills the slots of the remaining
        // parameters with fixed bits.
        int dirty = changed | (composer.changedInt(R.drawable.ic_back) ? 4 : 2) | (composer.changed(title) ? 32 : 16) | 0x32c00;
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty & ~0xe000;
            } else {
                color = ((ColorPalette) composer.consume(ThemeLocals.LOCAL_PALETTE)).primaryText.colorValue();
                dirtyDefaults = dirty & ~0xe000;
                fontSize = TextUnits.sp(18);
                iconSize = 24.0F;
            }
            composer.endDefaults();
            UiModifier rowModifier = LayoutHelpers.paddingWithMask(SizeModifiers.FILL_WIDTH, 8);
            RowPolicy rowPolicy = RowHelpers.rowPolicy(Arrangements.START, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.localValues();
            UiModifier materialized = ModifierHelpers.materialize(composer, rowModifier);
            UiNodeFactory.COMPANION.getClass();
            NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, composer, rowPolicy);
            NodeUpdater.set(UiNodeOps.SET_LOCALS, composer, locals);
            NodeUpdater.set(UiNodeOps.SET_KEY_HASH, composer, keyHash);
            NodeUpdater.init(composer, UiNodeOps.ON_ATTACH);
            NodeUpdater.set(UiNodeOps.SET_MODIFIER, composer, materialized);
            PainterRef icon = StateHelpers.painterResource(R.drawable.ic_back, composer, dirtyDefaults & 0xe);
            long tint = ((ContentColors) composer.consume(ThemeLocals.LOCAL_CONTENT_COLORS)).iconTint;
            TintFilter filter = new TintFilter(5, tint);
            ImageComposables.image(icon, title, CoreHelpers.onClick(SizeModifiers.size(UiModifierCompanion.INSTANCE, iconSize), onBack),
                    null, null, 0.0F, filter, composer, 8 | dirtyDefaults & 0x70, 56);
            SpacerComposables.spacer(composer, SizeModifiers.spacerSize());
            FontWeightSpec weight = FontWeightSpec.SEMI_BOLD;
            WeightElement weightModifier = new WeightElement(1.0F);
            // 480 leaves size, colour and weight to this call and defaults fontText's style,
            // alignment and layout callback.
            COMPOSABLES.fontText(title, weightModifier, fontSize, color, weight, null, null, null, composer,
                    dirtyDefaults >> 3 & 0xe | 0x30006180, 480);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BackHeaderRestarter(this, title, onBack, iconSize, color, fontSize, changed);
        }
    }

    /**
     * Clickable row with an icon, a title and an optional description below it. Clicks go to
     * MultiTapClickHandler with a remembered TapCounter and coroutine scope. On a fresh run, both
     * colours come from the palette, tapWindow becomes 2000 and tapCount 5. Defaults bits 2, 0x10
     * and 0x20 null the description, install a remembered no-op multi-tap callback and turn
     * multi-tap off.
     */
    public final void settingsItem(String title, String description, int iconRes, Function0 onClick, Function1 onMultiTap,
            boolean multiTapEnabled, long titleSize, long descriptionSize, long titleColor, long descriptionColor, float iconSize,
            int tapCount, long tapWindow, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(796528414);
        int dirty = (composer.changed(title) ? 4 : 2) | changed;
        int descriptionDefault = defaults & 2;
        int dirtyDescription;
        String usedDescription;
        if (descriptionDefault != 0) {
            dirtyDescription = dirty | 0x30;
            usedDescription = description;
        } else {
            usedDescription = description;
            dirtyDescription = dirty | (composer.changed(description) ? 32 : 16);
        }
        int dirtyClick = dirtyDescription | (composer.changedInt(iconRes) ? 256 : 128);
        if ((changed & 0xc00) == 0) {
            dirtyClick |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        int multiTapDefault = defaults & 0x10;
        int dirtyMultiTap;
        Function1 usedOnMultiTap;
        if (multiTapDefault != 0) {
            dirtyMultiTap = dirtyClick | 0x6000;
            usedOnMultiTap = onMultiTap;
        } else {
            usedOnMultiTap = onMultiTap;
            dirtyMultiTap = dirtyClick | (composer.changedInstance(onMultiTap) ? 16384 : 8192);
        }
        int enabledDefault = defaults & 0x20;
        int dirtyEnabled;
        if (enabledDefault != 0) {
            dirtyEnabled = dirtyMultiTap | 0x30000;
        } else {
            dirtyEnabled = dirtyMultiTap | (composer.changedBoolean(multiTapEnabled) ? 131072 : 65536);
        }
        int dirtyAll = dirtyEnabled | (composer.changedLong(titleSize) ? 1048576 : 524288)
                | (composer.changedLong(descriptionSize) ? 8388608 : 4194304) | 0x12000000;
        int dirtyExtra = (composer.changedFloat(iconSize) ? 4 : 2) | 0xdb0;
        // Two dirty words are tested: dirtyAll for the leading parameters and dirtyExtra for
        // iconSize and fixed trailing slots. A change in either runs the body.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirtyExtra & 0x93) != 146)) {
            composer.startDefaults();
            SharedObjects empty = ComposerSentinels.EMPTY;
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirtyAll & 0x81ffffff;
            } else {
                if (descriptionDefault != 0) {
                    usedDescription = null;
                }
                if (multiTapDefault != 0) {
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        remembered = new NoOpCallback((byte) 14);
                        composer.updateRememberedValue(remembered);
                    }
                    usedOnMultiTap = (Function1) remembered;
                }
                multiTapEnabled = enabledDefault != 0 ? false : multiTapEnabled;
                LocalKey paletteKey = ThemeLocals.LOCAL_PALETTE;
                titleColor = ((ColorPalette) composer.consume(paletteKey)).primaryText.colorValue();
                descriptionColor = ((ColorPalette) composer.consume(paletteKey)).secondaryText.colorValue();
                tapWindow = 2000L;
                tapCount = 5;
                dirtyDefaults = dirtyAll & 0x81ffffff;
            }
            composer.endDefaults();
            Object rememberedScope = composer.rememberedValue();
            // The scope is created once from composer.parentContext and reused on later
            // compositions.
            if (rememberedScope == empty) {
                ParentContext parent = composer.parentContext;
                ScopeHolder holder = new ScopeHolder(parent);
                composer.updateRememberedValue(holder);
                rememberedScope = holder;
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            Object rememberedCounter = composer.rememberedValue();
            if (rememberedCounter == empty) {
                rememberedCounter = new TapCounter();
                composer.updateRememberedValue(rememberedCounter);
            }
            TapCounter counter = (TapCounter) rememberedCounter;
            FillElement fillWidth = SizeModifiers.FILL_WIDTH;
            // The handler is rebuilt when the multiTapEnabled, onClick or onMultiTap slot reads
            // changed, or when the counter or scope instance differs.
            boolean handlerChanged = (dirtyDefaults & 0x70000) == 131072 | (dirtyDefaults & 0x1c00) == 2048
                    | composer.changedInstance(counter) | (0xe000 & dirtyDefaults) == 16384 | composer.changedInstance(coroutineScope);
            Object rememberedHandler = composer.rememberedValue();
            if (handlerChanged || rememberedHandler == empty) {
                rememberedHandler = new MultiTapClickHandler(multiTapEnabled, onClick, counter, tapWindow, tapCount, usedOnMultiTap,
                        coroutineScope);
                composer.updateRememberedValue(rememberedHandler);
            }
            UiModifier rowModifier = LayoutHelpers.paddingSymmetric(CoreHelpers.onClick(fillWidth, (Function0) rememberedHandler), 12.0F, 8.0F);
            RowPolicy rowPolicy = RowHelpers.rowPolicy(Arrangements.START, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.localValues();
            UiModifier materialized = ModifierHelpers.materialize(composer, rowModifier);
            UiNodeFactory.COMPANION.getClass();
            NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = UiNodeOps.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeInitializer onAttach = UiNodeOps.ON_ATTACH;
            NodeUpdater.init(composer, onAttach);
            NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            PainterRef icon = StateHelpers.painterResource(iconRes, composer, dirtyDefaults >> 6 & 0xe);
            UiModifierCompanion companion = UiModifierCompanion.INSTANCE;
            ImageComposables.image(icon, title, SizeModifiers.size(companion, iconSize), null, null, 0.0F, null, composer,
                    8 | dirtyDefaults << 3 & 0x70, 120);
            SpacerComposables.spacer(composer, SizeModifiers.spacerSize());
            ColumnPolicy columnPolicy = ColumnHelpers.columnPolicy(Arrangements.TOP, SharedObjects.ALIGN_START, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap columnLocals = composer.localValues();
            UiModifier columnModifier = ModifierHelpers.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            NodeUpdater.set(setKeyHash, composer, columnKeyHash);
            NodeUpdater.init(composer, onAttach);
            NodeUpdater.set(setModifier, composer, columnModifier);
            long unspecified = TextUnitOps.UNSPECIFIED;
            // UNSPECIFIED means no size was given, so the title then uses 18sp.
            long resolvedTitleSize = !TextUnitOps.isSame(titleSize, unspecified) ? titleSize : TextUnits.sp(18);
            FontWeightSpec weight = FontWeightSpec.SEMI_BOLD;
            UiModifier titleModifier = SizeModifiers.wrapWidth(companion);
            UiComponents composables = COMPOSABLES;
            composables.fontText(title, titleModifier, resolvedTitleSize, titleColor, weight, null, null, null, composer,
                    dirtyDefaults & 0xe | 0x30006030, 480);
            // The description, with its 1-unit spacer, is emitted only when it is non-null; each
            // branch has its own group key.
            if (usedDescription == null) {
                composer.startReplaceGroup(586462289);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(586462290);
                SpacerComposables.spacer(composer, SizeModifiers.height(1.0F));
                long resolvedDescriptionSize = !TextUnitOps.isSame(descriptionSize, unspecified) ? descriptionSize : TextUnits.sp(12);
                composables.fontText(usedDescription, SizeModifiers.wrapWidth(companion), resolvedDescriptionSize, descriptionColor, null,
                        null, null, null, composer, 805306416, 496);
                composer.endGroup(false);
            }
            // The two endGroup(true) calls close the column node and then the row node, in reverse
            // order of opening.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SettingsItemRestarter(this, title, usedDescription, iconRes, onClick, usedOnMultiTap, multiTapEnabled,
                    titleSize, descriptionSize, titleColor, descriptionColor, iconSize, tapCount, tapWindow, changed, defaults);
        }
    }

    /**
     * Clickable column with a title and a subtitle. The subtitle's size is the title's size
     * divided by 1.3; for example, textSize 20 gives about 15.4. On a fresh run the title colour
     * comes from the palette; defaults bit 0x10 also takes the subtitle colour from the palette's
     * secondary text.
     */
    public final void titleSubtitle(String title, String subtitle, long textSize, long titleColor, long subtitleColor,
            Function0 onClick, UiComposer composer, int changed, int defaults) {
        subtitle.getClass();
        composer.startRestartGroup(-677620534);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(subtitle) ? 32 : 16)
                | (composer.changedLong(textSize) ? 256 : 128) | 0x400
                | ((defaults & 0x10) == 0 && composer.changedLong(subtitleColor) ? 16384 : 8192)
                | (composer.changedInstance(onClick) ? 131072 : 65536);
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty & ~0x1c00;
                // A defaulted subtitle colour has its slot bits cleared along with the title
                // colour's.
                if ((defaults & 0x10) != 0) {
                    dirtyDefaults = dirty & ~0xfc00;
                }
            } else {
                LocalKey paletteKey = ThemeLocals.LOCAL_PALETTE;
                titleColor = ((ColorPalette) composer.consume(paletteKey)).primaryText.colorValue();
                dirtyDefaults = dirty & ~0x1c00;
                if ((defaults & 0x10) != 0) {
                    subtitleColor = ((ColorPalette) composer.consume(paletteKey)).secondaryText.colorValue();
                    dirtyDefaults = dirty & ~0xfc00;
                }
            }
            composer.endDefaults();
            // rawValue drops the unit and pack rebuilds a size from a float, which lets the
            // subtitle size be scaled arithmetically.
            float size = TextUnitOps.rawValue(textSize);
            UiModifier columnModifier = CoreHelpers.onClick(LayoutHelpers.paddingSymmetric(SizeModifiers.FILL_WIDTH, 16.0F, 4.0F), onClick);
            HorizontalAlignmentRef start = SharedObjects.ALIGN_START;
            ColumnPolicy columnPolicy = ColumnHelpers.columnPolicy(Arrangements.CENTER, start, composer, 54);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.localValues();
            UiModifier materialized = ModifierHelpers.materialize(composer, columnModifier);
            UiNodeFactory.COMPANION.getClass();
            NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, composer, columnPolicy);
            NodeUpdater.set(UiNodeOps.SET_LOCALS, composer, locals);
            NodeUpdater.set(UiNodeOps.SET_KEY_HASH, composer, keyHash);
            NodeUpdater.init(composer, UiNodeOps.ON_ATTACH);
            NodeUpdater.set(UiNodeOps.SET_MODIFIER, composer, materialized);
            long titleSize = TextUnits.pack(4294967296L, size);
            UiModifierCompanion companion = UiModifierCompanion.INSTANCE;
            UiModifier titleModifier = SizeModifiers.wrapWidth(companion);
            UiComponents composables = COMPOSABLES;
            composables.fontText(title, titleModifier, titleSize, titleColor, null, null, null, null, composer,
                    dirtyDefaults & 0xe | 0x30000030, 496);
            long subtitleSize = TextUnits.pack(4294967296L, size / 1.3F);
            UiModifier subtitleModifier = SizeModifiers.wrapWidth(companion);
            int shifted = dirtyDefaults >> 3;
            composables.fontText(subtitle, subtitleModifier, subtitleSize, subtitleColor, null, null, null, null, composer,
                    shifted & 0xe | 0x30000030 | shifted & 0x1c00, 496);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TitleSubtitleRestarter(this, title, subtitle, textSize, titleColor, subtitleColor, onClick, changed,
                    defaults);
        }
    }

    /**
     * Row with a label that takes the remaining width and a toggle switch at the end. A tap
     * anywhere on the row goes to ToggleClickHandler with onToggle, the context and the remembered
     * checked state. On a fresh run the label colour comes from the palette; an unspecified text
     * size means 16.
     */
    public final void switchRow(String label, long textSize, long textColor, boolean checked, Function1 onToggle,
            UiComposer composer, int changed) {
        onToggle.getClass();
        composer.startRestartGroup(1926738221);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changedLong(textSize) ? 32 : 16) | 0x80
                | (composer.changedBoolean(checked) ? 2048 : 1024) | (composer.changedInstance(onToggle) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.startDefaults();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty & ~0x380;
            } else {
                textColor = ((ColorPalette) composer.consume(ThemeLocals.LOCAL_PALETTE)).primaryText.colorValue();
                dirtyDefaults = dirty & ~0x380;
            }
            composer.endDefaults();
            Object remembered = composer.rememberedValue();
            SharedObjects empty = ComposerSentinels.EMPTY;
            if (remembered == empty) {
                // Remembered without a key: it is seeded from checked on first composition, later
                // values of the parameter do not replace it, and the switch draws from this state.
                remembered = StateHelpers.mutableStateOf(checked);
                composer.updateRememberedValue(remembered);
            }
            State checkedState = (MutableState) remembered;
            float size = !TextUnitOps.isSame(textSize, TextUnitOps.UNSPECIFIED) ? TextUnitOps.rawValue(textSize) : 16.0F;
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            FillElement fillWidth = SizeModifiers.FILL_WIDTH;
            // The handler is rebuilt when onToggle's slot reads changed or the context instance
            // differs.
            boolean handlerChanged = (dirtyDefaults & 0xe000) == 16384 | composer.changedInstance(context);
            Object rememberedHandler = composer.rememberedValue();
            if (handlerChanged || rememberedHandler == empty) {
                rememberedHandler = new ToggleClickHandler(onToggle, context, checkedState, (byte) 7);
                composer.updateRememberedValue(rememberedHandler);
            }
            UiModifier rowModifier = LayoutHelpers.paddingSymmetric(CoreHelpers.onClick(fillWidth, (Function0) rememberedHandler), 16.0F, 12.0F);
            RowPolicy rowPolicy = RowHelpers.rowPolicy(Arrangements.START, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.localValues();
            UiModifier materialized = ModifierHelpers.materialize(composer, rowModifier);
            UiNodeFactory.COMPANION.getClass();
            NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, composer, rowPolicy);
            NodeUpdater.set(UiNodeOps.SET_LOCALS, composer, locals);
            NodeUpdater.set(UiNodeOps.SET_KEY_HASH, composer, keyHash);
            NodeUpdater.init(composer, UiNodeOps.ON_ATTACH);
            NodeUpdater.set(UiNodeOps.SET_MODIFIER, composer, materialized);
            long labelSize = TextUnits.pack(4294967296L, size);
            UiModifier labelModifier = SizeModifiers.wrapWidth(new WeightElement(1.0F));
            TextAlignSpec align = new TextAlignSpec(5);
            UiComponents composables = COMPOSABLES;
            composables.fontText(label, labelModifier, labelSize, textColor, null, null, align, null, composer,
                    dirtyDefaults & 0xe | 0x30000000, 432);
            composables.toggleSwitch((Boolean) checkedState.getValue(), null, composer, 384);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SwitchRowRestarter(this, label, textSize, textColor, checked, onToggle, changed);
        }
    }

    /**
     * Full-width row padded 16 horizontally. Its content is a remembered LabelRowContent built
     * from the text, a size (18 when unspecified) and the palette's accent colour. The content is
     * rebuilt when the text slot reads changed or when the size or colour differ.
     */
    public final void labelRow(String text, UiModifier modifier, long textSize, Function0 onClick, UiComposer composer, int changed) {
        composer.startRestartGroup(1744513596);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | 0x30 | (composer.changedLong(textSize) ? 256 : 128) | 0xc00;
        UiModifier usedModifier;
        Function0 usedOnClick;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Object remembered = composer.rememberedValue();
            SharedObjects empty = ComposerSentinels.EMPTY;
            // The click action passed to the content is a NoOpAction, created once and then
            // reused.
            if (remembered == empty) {
                remembered = new NoOpAction((byte) 26);
                composer.updateRememberedValue(remembered);
            }
            usedOnClick = (Function0) remembered;
            float size;
            if (!TextUnitOps.isSame(textSize, TextUnitOps.UNSPECIFIED)) {
                size = TextUnitOps.rawValue(textSize);
            } else {
                size = 18.0F;
            }
            long color = ((ColorPalette) composer.consume(ThemeLocals.LOCAL_PALETTE)).accent.colorValue();
            boolean contentChanged = (dirty & 0xe) == 4 | composer.changedFloat(size) | composer.changedLong(color);
            Object rememberedContent = composer.rememberedValue();
            if (contentChanged || rememberedContent == empty) {
                LabelRowContent content = new LabelRowContent(text, size, color, usedOnClick);
                composer.updateRememberedValue(content);
                rememberedContent = content;
            }
            Function1 contentBlock = (Function1) rememberedContent;
            UiModifierCompanion companion = UiModifierCompanion.INSTANCE;
            ModifierHelpers.contentLayout(contentBlock, SizeModifiers.fillWidth(LayoutHelpers.paddingSymmetric(companion, 16.0F, 0.0F)),
                    null, composer, 0);
            usedModifier = companion;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedOnClick = onClick;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LabelRowRestarter(this, text, usedModifier, textSize, usedOnClick, changed);
        }
    }

    /**
     * Centred column with a semi-bold title followed by each detail string drawn through htmlText.
     * Details are either stacked after a 4-unit spacer or placed side by side in a centred row. On
     * a fresh run both colours come from the palette's primary text. Defaults bits 2, 8 and 0x40
     * give an empty list, 12sp details and a side-by-side layout.
     */
    public final void titleWithDetails(String title, List details, long titleSize, long detailSize, long titleColor,
            long detailColor, boolean stacked, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(-981745955);
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        int detailsDefault = defaults & 2;
        int dirtyDetails;
        List usedDetails;
        if (detailsDefault != 0) {
            dirtyDetails = dirty | 0x30;
            usedDetails = details;
        } else {
            usedDetails = details;
            dirtyDetails = dirty | (composer.changed(details) ? 32 : 16);
        }
        int dirtyTitleSize = dirtyDetails | (composer.changedLong(titleSize) ? 256 : 128);
        int detailSizeDefault = defaults & 8;
        int dirtyDetailSize;
        if (detailSizeDefault != 0) {
            dirtyDetailSize = dirtyTitleSize | 0xc00;
        } else {
            dirtyDetailSize = dirtyTitleSize | (composer.changedLong(detailSize) ? 2048 : 1024);
        }
        int dirtyAll = 0x12000 | dirtyDetailSize;
        int stackedDefault = defaults & 0x40;
        if (stackedDefault != 0) {
            dirtyAll = 0x192000 | dirtyDetailSize;
        } else if ((changed & 0x180000) == 0) {
            dirtyAll |= composer.changedBoolean(stacked) ? 1048576 : 524288;
        }
        if (composer.shouldExecute(dirtyAll & 1, (0x92493 & dirtyAll) != 599186)) {
            composer.startDefaults();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirtyAll & ~0x7e000;
            } else {
                usedDetails = detailsDefault != 0 ? CollectionsKt.emptyList() : usedDetails;
                detailSize = detailSizeDefault != 0 ? TextUnits.sp(12) : detailSize;
                LocalKey paletteKey = ThemeLocals.LOCAL_PALETTE;
                titleColor = ((ColorPalette) composer.consume(paletteKey)).primaryText.colorValue();
                detailColor = ((ColorPalette) composer.consume(paletteKey)).primaryText.colorValue();
                dirtyDefaults = dirtyAll & ~0x7e000;
                if (stackedDefault != 0) {
                    stacked = false;
                }
            }
            composer.endDefaults();
            FillElement fillWidth = SizeModifiers.FILL_WIDTH;
            UiModifier columnModifier = LayoutHelpers.paddingSymmetric(fillWidth, 16.0F, 0.0F);
            HorizontalAlignmentRef center = SharedObjects.ALIGN_CENTER;
            UiComponents top = Arrangements.TOP;
            ColumnPolicy columnPolicy = ColumnHelpers.columnPolicy(top, center, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.localValues();
            UiModifier materialized = ModifierHelpers.materialize(composer, columnModifier);
            UiNodeFactory.COMPANION.getClass();
            NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = UiNodeOps.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeInitializer onAttach = UiNodeOps.ON_ATTACH;
            NodeUpdater.init(composer, onAttach);
            NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            FontWeightSpec weight = FontWeightSpec.SEMI_BOLD;
            UiModifierCompanion companion = UiModifierCompanion.INSTANCE;
            UiModifier titleModifier = SizeModifiers.wrapWidth(companion);
            UiComponents composables = COMPOSABLES;
            int shifted = dirtyDefaults >> 3;
            composables.fontText(title, titleModifier, titleSize, titleColor, weight, null, null, null, composer,
                    dirtyDefaults & 0xe | 0x30006030 | dirtyDefaults & 0x380, 480);
            if (!usedDetails.isEmpty()) {
                composer.startReplaceGroup(-1636351187);
                UiModifier itemBase = SizeModifiers.wrapWidth(companion);
                float vertical;
                float horizontal;
                // Stacked items get 2 units of vertical padding; row items get 12 units of
                // horizontal padding.
                if (stacked) {
                    vertical = 2.0F;
                    horizontal = 0.0F;
                } else {
                    horizontal = 12.0F;
                    vertical = 0.0F;
                }
                UiModifier itemModifier = LayoutHelpers.paddingSymmetric(itemBase, horizontal, vertical);
                if (stacked) {
                    composer.startReplaceGroup(-1636150059);
                    ColumnPolicy innerPolicy = ColumnHelpers.columnPolicy(top, center, composer, 48);
                    int innerKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValuesMap innerLocals = composer.localValues();
                    UiModifier innerModifier = ModifierHelpers.materialize(composer, companion);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, innerPolicy);
                    NodeUpdater.set(setLocals, composer, innerLocals);
                    NodeUpdater.set(setKeyHash, composer, innerKeyHash);
                    NodeUpdater.init(composer, onAttach);
                    NodeUpdater.set(setModifier, composer, innerModifier);
                    SpacerComposables.spacer(composer, SizeModifiers.height(4.0F));
                    composer.startReplaceGroup(-1960187680);
                    Iterator iterator = usedDetails.iterator();
                    while (iterator.hasNext()) {
                        composables.htmlText((String) iterator.next(), detailColor, detailSize, itemModifier, false, composer,
                                0x30000 | shifted & 0x380);
                    }
                    // Groups close in order: the item loop's group, the inner node, then the
                    // branch's replace group.
                    composer.endGroup(false);
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1635563601);
                    RowPolicy rowPolicy = RowHelpers.rowPolicy(Arrangements.CENTER, composer, 54);
                    int innerKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValuesMap innerLocals = composer.localValues();
                    UiModifier innerModifier = ModifierHelpers.materialize(composer, fillWidth);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocals, composer, innerLocals);
                    NodeUpdater.set(setKeyHash, composer, innerKeyHash);
                    NodeUpdater.init(composer, onAttach);
                    NodeUpdater.set(setModifier, composer, innerModifier);
                    composer.startReplaceGroup(-274362007);
                    Iterator iterator = usedDetails.iterator();
                    while (iterator.hasNext()) {
                        composables.htmlText((String) iterator.next(), detailColor, detailSize, itemModifier, false, composer,
                                0x30000 | shifted & 0x380);
                    }
                    composer.endGroup(false);
                    composer.endGroup(true);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1634892389);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TitleWithDetailsRestarter(this, title, usedDetails, titleSize, detailSize, titleColor, detailColor,
                    stacked, changed, defaults);
        }
    }

    /**
     * Centred column with the launcher icon, a title that fills the width and an optional HTML
     * subtitle below a 2-unit spacer. On a fresh run, iconSize becomes 96 and the text colour
     * comes from the palette's primary text. Defaults bits 4 and 0x80 null the subtitle and the
     * icon click.
     */
    public final void appHeader(String title, String subtitle, float iconSize, long titleSize, long subtitleSize, long textColor,
            Function0 onIconClick, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(-238989813);
        int dirty = changed | (composer.changedInt(R.drawable.app_launcher) ? 4 : 2) | (composer.changed(title) ? 32 : 16);
        int subtitleDefault = defaults & 4;
        int dirtySubtitle;
        String usedSubtitle;
        if (subtitleDefault != 0) {
            dirtySubtitle = dirty | 0x180;
            usedSubtitle = subtitle;
        } else {
            usedSubtitle = subtitle;
            dirtySubtitle = dirty | (composer.changed(subtitle) ? 256 : 128);
        }
        int dirtySizes = dirtySubtitle | 0xc00 | (composer.changedLong(titleSize) ? 16384 : 8192)
                | (composer.changedLong(subtitleSize) ? 131072 : 65536);
        int dirtyColor = 0x80000 | dirtySizes;
        int clickDefault = defaults & 0x80;
        int dirtyAll;
        Function0 usedOnIconClick;
        if (clickDefault != 0) {
            dirtyAll = dirtySizes | 0xc80000;
            usedOnIconClick = onIconClick;
        } else {
            usedOnIconClick = onIconClick;
            dirtyAll = dirtyColor | (composer.changedInstance(onIconClick) ? 8388608 : 4194304);
        }
        if (composer.shouldExecute(dirtyAll & 1, (0x492493 & dirtyAll) != 4793490)) {
            composer.startDefaults();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirtyAll & ~0x380000;
            } else {
                if (subtitleDefault != 0) {
                    usedSubtitle = null;
                }
                textColor = ((ColorPalette) composer.consume(ThemeLocals.LOCAL_PALETTE)).primaryText.colorValue();
                dirtyDefaults = dirtyAll & ~0x380000;
                iconSize = 96.0F;
                if (clickDefault != 0) {
                    usedOnIconClick = null;
                }
            }
            composer.endDefaults();
            UiModifier columnModifier = LayoutHelpers.paddingSymmetric(SizeModifiers.FILL_WIDTH, 16.0F, 0.0F);
            HorizontalAlignmentRef center = SharedObjects.ALIGN_CENTER;
            ColumnPolicy columnPolicy = ColumnHelpers.columnPolicy(Arrangements.TOP, center, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.localValues();
            UiModifier materialized = ModifierHelpers.materialize(composer, columnModifier);
            UiNodeFactory.COMPANION.getClass();
            NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, composer, columnPolicy);
            NodeUpdater.set(UiNodeOps.SET_LOCALS, composer, locals);
            NodeUpdater.set(UiNodeOps.SET_KEY_HASH, composer, keyHash);
            NodeUpdater.init(composer, UiNodeOps.ON_ATTACH);
            NodeUpdater.set(UiNodeOps.SET_MODIFIER, composer, materialized);
            PainterRef icon = StateHelpers.painterResource(R.drawable.app_launcher, composer, dirtyDefaults & 0xe);
            composer.startReplaceGroup(-59990340);
            UiModifierCompanion companion = UiModifierCompanion.INSTANCE;
            UiModifier iconModifier = LayoutHelpers.paddingWithMask(SizeModifiers.size(companion, iconSize), 7);
            // The icon is clickable only with a callback, through a ClickInvoker rebuilt when the
            // callback's slot reads changed. The two endGroup calls below close this branch's
            // group and the enclosing one.
            if (usedOnIconClick != null) {
                composer.startReplaceGroup(1481841491);
                int clickChanged = (dirtyDefaults & 0x1c00000) == 8388608 ? 1 : 0;
                Object remembered = composer.rememberedValue();
                if (clickChanged != 0 || remembered == ComposerSentinels.EMPTY) {
                    remembered = new ClickInvoker(usedOnIconClick, (byte) 1);
                    composer.updateRememberedValue(remembered);
                }
                iconModifier = CoreHelpers.onClick(iconModifier, (Function0) remembered);
            } else {
                composer.startReplaceGroup(1481842522);
            }
            composer.endGroup(false);
            composer.endGroup(false);
            ImageComposables.image(icon, title, iconModifier, null, null, 0.0F, null, composer, 8 | dirtyDefaults & 0x70, 120);
            long unspecified = TextUnitOps.UNSPECIFIED;
            // Unspecified sizes fall back to 18sp for the title and 12sp for the subtitle.
            long resolvedTitleSize = !TextUnitOps.isSame(titleSize, unspecified) ? titleSize : TextUnits.sp(18);
            FontWeightSpec weight = FontWeightSpec.SEMI_BOLD;
            UiModifier titleModifier = SizeModifiers.fillWidth(companion);
            UiComponents composables = COMPOSABLES;
            composables.fontText(title, titleModifier, resolvedTitleSize, textColor, weight, null, null, null, composer,
                    dirtyDefaults >> 3 & 0xe | 0x30006030, 480);
            if (usedSubtitle == null) {
                composer.startReplaceGroup(-1859262633);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1859262632);
                SpacerComposables.spacer(composer, SizeModifiers.height(2.0F));
                composables.htmlText(usedSubtitle, textColor, !TextUnitOps.isSame(subtitleSize, unspecified) ? subtitleSize : TextUnits.sp(12),
                        SizeModifiers.wrapWidth(companion), false, composer, 199680);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AppHeaderRestarter(this, title, usedSubtitle, iconSize, titleSize, subtitleSize, textColor,
                    usedOnIconClick, changed, defaults);
        }
    }

    /**
     * Kind 11 treats node as a SupertypeNode and returns its descriptor's supertype list. Every
     * other kind treats node as a ClassRef and lazily maps its constructor's supertypes through
     * Mappers.TO_CLASS, dropping null results. A node of the wrong type fails with
     * ClassCastException.
     */
    @Override
    public final Iterable neighbors(Object node) {
        switch (kind) {
            case 11:
                {
                    SupertypeNode supertypeNode = (SupertypeNode) node;
                    return (Iterable) supertypeNode.descriptor().supertypeList();
                }
            default:
                {
                    ClassifierRef classifier = (ClassRef) node;
                    Collection supertypes = classifier.typeConstructor().supertypeCollection();
                    supertypes.getClass();
                    LazySequence mapped = SequenceHelpers.mapNotNull(new IterableAsSequence(supertypes, (byte) 1), Mappers.TO_CLASS);
                    return new SequenceAsIterable(mapped, (byte) 2);
                }
        }
    }

    /**
     * Kinds 15, 18 and 27 have fixed names; every other kind uses Object.toString().
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 15:
                return "NeverEqualPolicy";
            case 18:
                return "ReferentialEqualityPolicy";
            case 27:
                return "Arrangement#Top";
            default:
                return super.toString();
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuRef menu) {
        return false;
    }

    /**
     * Rethrows any Throwable without declaring it: T is inferred as an unchecked type at the call
     * site and the cast is erased, so the original exception escapes unchanged. It never returns
     * normally; the return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
