/*
 * Holds a target and a kind byte, and invoke switches on kind to a private method that casts
 * target to the type that task expects. The tasks cover navigation and saved-state setup, SQLite
 * helper and connection creation, Compose node invalidation and change dispatch. If a kind is
 * paired with the wrong target type, the cast fails with ClassCastException. Every Throwable
 * raised by a task leaves invoke through rethrow with its type unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.navigation.fragment.NavHostFragment;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.data.database.WidgetDatabase_Impl;
import com.github.codeworkscreativehub.mlauncher.ui.LocationSearchFragment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Runs one of several small tasks on the target object, chosen by kind.
public final class MultiTask implements Function0<Object> {

    public final byte kind;
    /**
     * Argument for the chosen task. Its required type depends on kind, and it isn't checked until
     * the task casts it.
     */
    public final Object target;

    public MultiTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            return switch (kind) {
                case 10 -> getSavedStateHandle();
                case 12 -> createNavController();
                case 14 -> newContentHandle();
                case 15 -> openConnection();
                case 16 -> invokeCallable();
                case 17 -> runRunnable();
                case 18 -> mapLazyValue();
                case 19 -> createSavedStateSupport();
                case 20 -> addStateObserver();
                case 21 -> readStyleValues();
                case 22 -> getTarget();
                case 23 -> resolveSize();
                case 24 -> dispatchChanges();
                case 25 -> invalidateLayoutNode();
                case 26 -> packSize();
                case 27 -> invalidateStyleNode();
                case 28 -> getControllerModel();
                case 2 -> toList();
                case 3 -> asDisposable();
                case 4 -> getIterator();
                case 5 -> createOpenHelper();
                case 6 -> isIdle();
                case 7 -> createLocationSearchHelper();
                case 8 -> getApplicationContext();
                case 11 -> createLinkRequest();
                // Any kind not matched above, for example 0, 1, 9 or 13, falls here and builds a
                // WidgetDaoImpl.
                default -> createWidgetDao();
            };
        } catch (Throwable throwable) {
            // Checked exceptions, such as one from Callable.call in kind 16, pass through without
            // wrapping because rethrow's generic cast makes the compiler treat them as unchecked.
            // rethrow never returns normally, so this throw only satisfies flow analysis.
            throw rethrow(throwable);
        }
    }

    private Object toList() {
        return ArrayUtils.asList((Object[]) target);
    }

    private Object asDisposable() {
        return (Disposable) target;
    }

    private Object getIterator() {
        return ((Iterable) target).iterator();
    }

    private Object createOpenHelper() {
        OpenHelperSpec spec = (OpenHelperSpec) target;
        SQLiteOpenHelper helper;
        var context = spec.context;
        String name = spec.name;
        // The no-backup directory is used only when a name is given and the flag is set. Otherwise
        // spec.name, possibly null, goes to the helper as is.
        if (name != null && spec.useNoBackupDirectory) {
            // requireNonNull turns a null no-backup directory into a NullPointerException before
            // the File is built.
            File file = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), name);
            helper = new DatabaseOpenHelper(context, file.getAbsolutePath(), new ShareUtils((byte) 4), spec.callback, spec.allowDataLossOnRecovery);
        } else {
            helper = new DatabaseOpenHelper(context, spec.name, new ShareUtils((byte) 4), spec.callback, spec.allowDataLossOnRecovery);
        }
        // Write-ahead logging is set after construction, the same way for both branches.
        helper.setWriteAheadLoggingEnabled(spec.writeAheadLoggingEnabled);
        return helper;
    }

    private Object isIdle() {
        StateHolder holder = (StateHolder) target;
        TrackedState state = holder.state;
        // Idle means not started, or started and done. For example, started and not done gives
        // false.
        return !state.isStarted() || state.isDone();
    }

    private Object createLocationSearchHelper() {
        LocationSearchFragment fragment = (LocationSearchFragment) target;
        return new LocationSearchHelper(fragment.requireContext());
    }

    private Object getApplicationContext() {
        return ((Application) target).getApplicationContext();
    }

    private Object createLinkRequest() {
        String link = (String) target;
        return new LinkRequest(link, null, null);
    }

    /**
     * Two checks run in order: the entry's saved-state registry must be attached, and the entry
     * must not be destroyed. Only then is a HandleModel fetched from the entry's store through a
     * CompositeHolder, and its handle is returned. The trailing null is reached only if an Errors
     * call returns.
     */
    private Object getSavedStateHandle() {
        BackStackEntry entry = (BackStackEntry) target;
        if (entry.savedStateRegistryAttached) {
            if (entry.lifecycleRegistry.state != LifecycleState.DESTROYED) {
                ModelFactory factory = (ModelFactory) entry.defaultFactory.getValue();
                ModelExtras extras = SavedStateUtils.defaultExtras(entry);
                // These getClass calls act as null checks, so a null factory or extras throws
                // NullPointerException here.
                factory.getClass();
                extras.getClass();
                ModelStore store = entry.getViewModelStore();
                CompositeHolder provider = new CompositeHolder(store, factory, extras);
                ClassRef modelClass = ClassRefs.INSTANCE.of(HandleModel.class);
                String canonicalName = modelClass.getQualifiedName();
                // The model key is the default-key prefix plus the class's qualified name. A class
                // with no qualified name cannot form a key.
                if (canonicalName != null)
                    return ((HandleModel) provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)).handle;
                else Errors.requireFailed("Local and anonymous classes can not be ViewModels");
            } else Errors.checkFailed("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
        } else
            Errors.checkFailed("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
        return null;
    }

    /**
     * Builds a HostController for the fragment and wires it in this order: lifecycle owner,
     * view-model store, dialog and fragment navigators, restored controller state, graph id state,
     * then the graph. The store has to be set while the back queue is still empty, which is why
     * that check precedes graph setup.
     */
    private Object createNavController() {
        NavHostFragment fragment = (NavHostFragment) target;
        Context context = fragment.getContext();
        // An attached fragment is required, because the context builds the controller and later
        // supplies the class loader for restored state.
        if (context == null) {
            Errors.checkFailed("NavController cannot be created before the fragment is attached");
            return null;
        }
        HostController controller = new HostController(context);
        LazyRef inflater = controller.inflaterLazy;
        ControllerImpl impl = controller.impl;
        ControllerObserver observer = impl.lifecycleObserver;
        NavigatorRegistry navigators = impl.navigatorProvider;
        LifecycleHolder owner = impl.lifecycleOwner;
        // When the owner changes, the shared observer is removed from the previous owner's
        // lifecycle before it is added to the fragment's, so it isn't left on the old one.
        if (fragment != owner) {
            if (owner != null) {
                LifecycleRef lifecycle = owner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(observer);
                }
            }
            impl.lifecycleOwner = fragment;
            fragment.mLifecycleRegistry.addObserver(observer);
        }
        ModelStore store = fragment.getViewModelStore();
        // The view model is created only once. If it is already set, it is kept, and the empty
        // back-queue check is skipped.
        if (impl.viewModel == null) {
            if (!impl.backQueue.isEmpty()) {
                Errors.checkFailed("ViewModelStore should be set before setGraph call");
                return null;
            }
            impl.viewModel = new ShareUtils(new KeyedStoreRef(store), (byte) 17);
        }
        navigators.addNavigator(new DialogScreenNavigator(fragment.requireContext(), Objects.requireNonNull(fragment.getChildFragmentManager())));
        // For example, an mFragmentId of 0 or -1 gives R.id.nav_host_fragment_container, and an id
        // such as 42 is used as is.
        int id;
        // fall back to the default container when the fragment has no usable id
        navigators.addNavigator(new FragmentScreenNavigator(fragment.requireContext(), Objects.requireNonNull(fragment.getChildFragmentManager()),
                (id = fragment.mFragmentId) == 0 || id == -1 ? R.id.nav_host_fragment_container : id));
        // This is null when nothing was saved, and then the whole restore block is skipped. When
        // state is present, it refills navigator state, the back stack, the id map and saved stack
        // states before any graph is set below.
        Bundle state = ((StateRegistry) fragment.mSavedStateRegistryController.p).consumeRestoredStateForKey("android-support-nav:fragment:navControllerState");
        if (state != null) {
            // The class loader is set before the nested bundles are read, so their parcelled
            // contents resolve with the app's loader.
            state.setClassLoader(context.getClassLoader());
            LinkedHashMap backStackStates = impl.backStackStates;
            Bundle navigatorState;
            if (state.containsKey("android-support-nav:controller:navigatorState")) {
                navigatorState = state.getBundle("android-support-nav:controller:navigatorState");
                // A key that is present but holds no bundle is treated as missing and reported,
                // not taken as absent.
                if (navigatorState == null) {
                    SavedStateErrors.keyNotFound("android-support-nav:controller:navigatorState");
                    throw null;
                }
            } else {
                navigatorState = null;
            }
            impl.navigatorStateToRestore = navigatorState;
            Bundle[] backStack = null;
            if (state.containsKey("android-support-nav:controller:backStack")) {
                backStack = (Bundle[]) SavedStateUtils.getBundleList(state, "android-support-nav:controller:backStack")
                        .toArray(new Bundle[0]);
            }
            impl.backStackToRestore = backStack;
            // Earlier saved stack states are cleared so they don't mix with the ones restored
            // here.
            backStackStates.clear();
            if (state.containsKey("android-support-nav:controller:backStackDestIds")
                    && state.containsKey("android-support-nav:controller:backStackIds")) {
                int[] destIds = state.getIntArray("android-support-nav:controller:backStackDestIds");
                if (destIds == null) {
                    SavedStateErrors.keyNotFound("android-support-nav:controller:backStackDestIds");
                    throw null;
                }
                List ids = state.getStringArrayList("android-support-nav:controller:backStackIds");
                if (ids == null) {
                    SavedStateErrors.keyNotFound("android-support-nav:controller:backStackIds");
                    throw null;
                }
                // destIds and ids are read in parallel. For example, destIds {5, 7} with ids {"a",
                // "b"} puts 5→"a" and 7→"b". If ids is shorter than destIds, get throws
                // IndexOutOfBoundsException.
                int index = 0;
                for (int destId : destIds) {
                    // an empty id is stored as null
                    impl.backStackMap.put(destId,
                            !Intrinsics.areEqual(ids.get(index), "") ? (String) ids.get(index) : null);
                    index++;
                }
            }
            if (state.containsKey("android-support-nav:controller:backStackStates")) {
                List<String> stateIds = state.getStringArrayList("android-support-nav:controller:backStackStates");
                if (stateIds == null) {
                    SavedStateErrors.keyNotFound("android-support-nav:controller:backStackStates");
                    throw null;
                }
                for (String stateId : stateIds) {
                    // A stack-state id with no matching per-id key is skipped. The others become a
                    // TaskQueue of EntryState, in saved order.
                    if (state.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                        List entries = SavedStateUtils.getBundleList(state,
                                "android-support-nav:controller:backStackStates:" + stateId);
                        TaskQueue queue = new TaskQueue(entries.size());
                        for (Bundle entry : (List<Bundle>) entries) {
                            queue.addLast(new EntryState(entry));
                        }
                        backStackStates.put(stateId, queue);
                    }
                }
            }
            // The flag is read twice, with defaults false and true, to tell a stored false from a
            // missing key. A missing key gives false then true, so handled is null. A stored false
            // gives false and false. In both cases deepLinkHandled ends up false, and it is true
            // only when true was stored.
            boolean deepLinkHandled = state.getBoolean("android-support-nav:controller:deepLinkHandled", false);
            Boolean handled;
            if (!deepLinkHandled && state.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                handled = null;
            } else {
                handled = deepLinkHandled;
            }
            controller.deepLinkHandled = handled != null ? handled : false;
        }
        ((StateRegistry) fragment.mSavedStateRegistryController.p).registerSavedStateProvider("android-support-nav:fragment:navControllerState", new StateProvider(controller, (byte) 4));
        BaseBundle graphState = ((StateRegistry) fragment.mSavedStateRegistryController.p).consumeRestoredStateForKey("android-support-nav:fragment:graphId");
        if (graphState != null) {
            fragment.graphId = graphState.getInt("android-support-nav:fragment:graphId");
        }
        ((StateRegistry) fragment.mSavedStateRegistryController.p).registerSavedStateProvider("android-support-nav:fragment:graphId", new StateProvider(fragment, (byte) 5));
        // A graph id restored from saved state takes priority. Otherwise the graph id and start
        // arguments come from the fragment arguments. A 0 from either source means no graph is set
        // and the controller is returned without one.
        int graphId = fragment.graphId;
        if (graphId != 0) {
            impl.setGraph(((GraphInflater) inflater.getValue()).inflate(graphId), null);
        } else {
            Bundle arguments = fragment.mArguments;
            int argumentGraphId;
            Bundle startArgs;
            if (arguments != null) {
                argumentGraphId = arguments.getInt("android-support-nav:fragment:graphId");
                startArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs");
            } else {
                argumentGraphId = 0;
                startArgs = null;
            }
            if (argumentGraphId != 0) {
                impl.setGraph(((GraphInflater) inflater.getValue()).inflate(argumentGraphId), startArgs);
            }
        }
        return controller;
    }

    private Object newContentHandle() {
        ContentOwner owner = (ContentOwner) target;
        return new ContentHandle(owner);
    }

    /**
     * The requested name must be non-null, since getClass throws otherwise. A driver whose
     * database has no name accepts only ":memory:". A named driver accepts the identical name, or
     * a name whose part after the last '/', as given by substringAfterLast, matches its own.
     */
    private Object openConnection() {
        LazyResource resource = (LazyResource) target;
        DriverHolder driver = resource.source;
        var name = resource.name;
        name.getClass();
        SupportDatabase database = (SupportDatabase) driver.delegate;
        var databaseName = database.getDatabaseName();
        if (databaseName == null) {
            if (!name.equals(":memory:")) {
                Errors.argumentFailed(Strings.concat("This driver is configured to open an in-memory database but a file-based named '", name, "' was requested."));
                return null;
            }
        } else if (!(databaseName.equals(name) || StringUtils.substringAfterLast(databaseName, '/').equals(StringUtils.substringAfterLast(name, '/')))) {
            Failures.stateFailed("This driver is configured to open a database named '", database.getDatabaseName(), "' but '", name, "' was requested.");
            return null;
        }
        return new DatabaseConnection(database.getConnection());
    }

    private Object invokeCallable() throws Exception {
        return ((Callable) target).call();
    }

    private Object runRunnable() {
        ((Runnable) target).run();
        return Unit.INSTANCE;
    }

    private Object mapLazyValue() {
        LazyEntry lazy = (LazyEntry) target;
        ValueMapper mapper = lazy.mapper;
        Object value = lazy.value;
        // A null value goes to requireFailed. The null return is reached only if that call
        // returns.
        if (value != null) return mapper.map(lazy, value);
        else Errors.requireFailed("Value should be initialized");
        return null;
    }

    private Object createSavedStateSupport() {
        return SavedStateSupport.create((StoreOwner) target);
    }

    private Object addStateObserver() {
        LifecycleHolder owner = (SavedStateOwner) target;
        // The observer is bound to the same owner whose lifecycle it is added to.
        owner.getLifecycle().addObserver(new StateObserver(owner, (byte) 0));
        return Unit.INSTANCE;
    }

    private Object readStyleValues() {
        LocalStyleNode node = (LocalStyleNode) target;
        var values = (QuadValues) CompositionLocals.read(node, DefaultsHolder.DEFAULTS);
        // Both fields are updated together: a non-null read stores the values and a QuadSnapshot
        // of their four fields, and a null read clears both.
        node.currentValues = values;
        node.snapshot = (values != null ? new QuadSnapshot(values.first, values.second, values.third, values.fourth) : null);
        return Unit.INSTANCE;
    }

    private Object getTarget() {
        return target;
    }

    private Object resolveSize() {
        SizeNode node = (SizeNode) target;
        // The delegate is asked for a size only when the packed value is neither the sentinel nor
        // zero by SizeValue.isZero; otherwise null is returned. The state is read afresh for each
        // check and for the call.
        MutableState size = node.sizeState;
        // 9205357640488583168L is the sentinel packed value that is skipped
        return ((SizeValue) size.getValue()).packed != 9205357640488583168L && !SizeValue.isZero(((SizeValue) size.getValue()).packed) ? node.delegate.sizeFor(((SizeValue) size.getValue()).packed) : null;
    }

    private Object dispatchChanges() {
        ChangeNotifier notifier = (ChangeNotifier) target;
        // The lock guards the notifying flag. A nested call on the same thread passes the
        // reentrant lock but skips delivery while the flag is set. The outer loop repeats while
        // hasPendingChanges reports more, so changes added during callbacks are delivered before
        // this returns.
        do synchronized (notifier.lock) {
            if (!notifier.notifying) {
                notifier.notifying = true;
                try {
                    var observers = notifier.observers;
                    Object[] content = observers.content;
                    int count = observers.size;
                    for (int i = 0; i < count; i++) {
                        ObserverEntry entry = (ObserverEntry) content[i];
                        HashedSet changed = entry.changed;
                        Callback callback = entry.callback;
                        Object[] elements = changed.elements;
                        long[] metadata = changed.metadata;
                        // The last word index to scan is metadata.length - 2. A length below 2
                        // gives a negative index, so no callbacks run, but the set is still
                        // cleared.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            // each metadata word covers eight slots; a byte below 0x80 marks a filled slot
                            for (int index = 0; ; ) {
                                long word = metadata[index];
                                // A word that fails this mask test is skipped without visiting its
                                // eight slots.
                                if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                    // Every word before the last gives 8. At the last word, index
                                    // - lastIndex is 0, ~0 is -1 and -1 >>> 31 is 1, so groupSize
                                    // is 7.
                                    final int groupSize = 8 - (~(index - lastIndex) >>> 31);
                                    for (int slot = 0; slot < groupSize; slot++) {
                                        if ((word & 255L) < 128L) {
                                            // Slot s of word i maps to element i*8+s; for example,
                                            // word 2 slot 3 is element 19.
                                            callback.invoke(elements[(index << 3) + slot]);

                                        }
                                        // Shifts the next slot's control byte into the low eight
                                        // bits checked above.
                                        word >>= 8;
                                    }

                                    // A short group only occurs at the last word, so this ends the
                                    // scan there.
                                    if (groupSize != 8) break;
                                }
                                if (index == lastIndex) break;
                                else index++;
                            }
                        }
                        // Each entry's set is cleared after its callbacks, so a change is
                        // delivered once per pass.
                        changed.clear();
                    }
                } finally {
                    // The flag is reset in finally, so a throwing callback does not leave later
                    // calls skipping delivery.
                    notifier.notifying = false;
                }
            }
        }
        while (notifier.hasPendingChanges());
        return Unit.INSTANCE;
    }

    private Object invalidateLayoutNode() {
        TextLayoutNode node = (TextLayoutNode) target;
        // The cached layout is dropped before font, layout and semantics are invalidated. true is
        // returned after all three calls.
        node.layoutCache = null;
        FontCallback.invalidate(node);
        LayoutInvalidation.invalidateLayout(node);
        SemanticsInvalidation.invalidateSemantics(node);
        return true;
    }

    private Object packSize() {
        IntSizeValue size = (IntSizeValue) target;
        long width = size.width;
        // For example, width 3 and height 5 give 0x0000000300000005. The mask stops a negative
        // height such as -1 from spilling into the width half, so it stays 0xFFFFFFFF in the low
        // bits.
        long height = size.height;
        // packs both ints into one long: width in the high half, height in the low half
        return new PackedSize((width << 32) | (height & 0xffffffffL));
    }

    private Object invalidateStyleNode() {
        TextStyleNode node = (TextStyleNode) target;
        // Same steps as invalidateLayoutNode, applied to a TextStyleNode.
        node.layoutCache = null;
        FontCallback.invalidate(node);
        LayoutInvalidation.invalidateLayout(node);
        SemanticsInvalidation.invalidateSemantics(node);
        return true;
    }

    /**
     * With a store, the model stored under key is reused, and one is created and stored on the
     * first call. A non-ControllerModel under that key fails the cast. Without a store, every call
     * returns a fresh model that is never stored.
     */
    private Object getControllerModel() {
        var holder = (KeyedStoreRef) target;
        ModelStore store = (ModelStore) holder.store;
        if (store != null) {
            StoredModel result;
            String key = (String) holder.key;

            LinkedHashMap models = store.models;
            result = (StoredModel) models.get(key);
            if (result == null) {result = new ControllerModel();
                models.put(key, result);
            }

            return (ControllerModel) result;
        } else {
            return new ControllerModel();
        }
    }

    private Object createWidgetDao() {
        return new WidgetDaoImpl((WidgetDatabase_Impl) target);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
