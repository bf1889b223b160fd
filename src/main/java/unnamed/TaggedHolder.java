/*
 * Packs many small roles into one class: the kind byte set by each constructor decides what the
 * two untyped slots, primary and secondary, hold and which methods apply. Emoji roles wrap an
 * EditText with a text watcher, key listener, input connection and span collector. Kind 23 sends
 * fragment lifecycle events up through parent registries before walking its own
 * CopyOnWriteArrayList of listeners. Kinds 6 and 7 turn protobuf annotation extensions into
 * resolved annotations and constants, with kind 6 handing each annotation to a nested kind-7
 * holder. Other methods tile seek bar drawables, parse a constraint set from XML into a
 * SparseArray, write pending extension fields in number order and forward action mode callbacks.
 * Most methods cast the slots to the types their role expects, so calling one on a holder of
 * another kind fails when a slot holds a different type.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TaggedHolder implements ProgressListener, AnnotationConstantLoader, EmojiSpanVisitor, ViewBindingRoot {
    /**
     * Order matters: loadFromAttributes reads index 0 as the indeterminate drawable and index 1 as
     * the progress drawable.
     */
    public static final int[] PROGRESS_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    public static final Marker sentinel = new Marker((byte) 25);
    // Selects which role this instance plays; the meaning of primary/secondary depends on it.
    public final byte kind;
    /**
     * First untyped slot. Its type depends on kind: the EditText for emoji kinds, the listener
     * list for kind 23, the extension registry for kind 6, the module for kind 7, and the
     * extension entry iterator for kind 27.
     */
    public Object primary;
    /**
     * Second untyped slot. It holds the text watcher or EmojiHelper for emoji kinds, the
     * FragmentRegistry for kind 23, the nested kind-7 holder for kind 6, and the next pending
     * extension entry for kind 27. It stays null where a constructor leaves it unset.
     */
    public Object secondary;

    /**
     * Kind 20 installs emoji processing directly on the EditText. Any other kind stores an
     * EmojiHelper instead, and setEmojiEnabled later reaches the watcher through that helper's
     * inner holder.
     */
    public TaggedHolder(EditText editText, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                {
                    this.primary = editText;
                    // The watcher is kept in secondary so setEmojiEnabled can find it, and it is
                    // registered as a listener so every edit reaches it.
                    EmojiTextWatcher watcher = new EmojiTextWatcher(editText);
                    secondary = watcher;
                    editText.addTextChangedListener(watcher);
                    // Double-checked lazy setup of the one shared factory. The outer test skips
                    // the lock once the factory exists. The inner test under LOCK stops two
                    // threads that both passed the outer test from each building a factory.
                    if (EmojiEditableFactory.instance == null) {
                        synchronized (EmojiEditableFactory.LOCK) {
                            if (EmojiEditableFactory.instance == null) {
                                EmojiEditableFactory factory = new EmojiEditableFactory();
                                try {
                                    // Looks the platform class up by name without initializing it
                                    // (the false argument). Any Throwable is swallowed, so the
                                    // factory is still published and installed even when the class
                                    // cannot be found; watcherClass is simply not set by this
                                    // call.
                                    EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                            EmojiEditableFactory.class.getClassLoader());
                                } catch (Throwable e) {}
                                // Publishing instance only after the class lookup means a thread
                                // that sees a non-null instance never starts a second lookup.
                                EmojiEditableFactory.instance = factory;
                            }
                        }
                    }
                    // Every kind-20 EditText gets the same shared factory instance.
                    editText.setEditableFactory(EmojiEditableFactory.instance);
                    return;
                }
            default:
                // Non-20 kinds store the EditText too, but the emoji work goes through the
                // EmojiHelper kept in secondary.
                this.primary = editText;
                secondary = new EmojiHelper(editText);
                return;
        }
    }

    // Number of lines needed to lay out offset cells in rows of the given width.
    public static int countWraps(int offset, int width) {
        // Counts rows completed while stepping through offset cells, resetting the in-row counter
        // each time it reaches width. For a positive width the counter never exceeds width, so the
        // greater-than branch runs only for a zero or negative width. With width 1 each cell
        // completes a row, so the result equals offset.
        int totalWrap = 0;
        int lines = 0;
        for (int i = 0; i < offset; i++) {
            if (++totalWrap == width) {
                lines++;
                totalWrap = 0;
            } else if (totalWrap > width) {
                lines++;
                totalWrap = 1;
            }
        }
        // Adds one more row when the open row is one cell short of full. For example, offset 7
        // with width 3 ends with totalWrap 1 and returns 2, while offset 8 ends with totalWrap 2
        // and returns 3.
        return totalWrap + 1 > width ? lines + 1 : lines;
    }

    /**
     * Used by a kind-23 holder. The parent fragment's dispatcher is called with onlyRecursive true
     * before this level is walked, and that parent does the same with its own parent, so listener
     * lists are visited from the topmost ancestor down to this one. The for-each walks the
     * CopyOnWriteArrayList's snapshot, so changes to the list during dispatch do not affect the
     * walk. With onlyRecursive true every entry is skipped.
     */
    public final void dispatchCreated(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchCreated(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Propagates to ancestors first with onlyRecursive true, as the other dispatch methods do,
     * then looks for listeners whose callback holder's primary is focusTarget. Such a holder
     * follows the layout of the kind-26 constructor, with the fragment in primary and the
     * FrameLayout in secondary.
     */
    public final void removeListenerFor(HostedFragment focusTarget, View focusOwner, boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) this.secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.removeListenerFor(focusTarget, focusOwner, true);
        }
        // Iterates the snapshot taken when the loop starts, so removing an entry below does not
        // disturb this walk.
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
            FragmentRegistry registry = (FragmentRegistry) this.secondary;
            if (focusTarget == callback.primary) {
                // The callback fires once for its fragment: unregister it, then attach the view.
                TaggedHolder dispatcher = registry.lifecycleDispatcher;
                // The lock keeps the size read and the index-based removal consistent with any
                // other code that locks the same list.
                synchronized ((CopyOnWriteArrayList) dispatcher.primary) {
                    int size = ((CopyOnWriteArrayList) dispatcher.primary).size();
                    for (int i = 0; i < size; i++) {
                        if (((CallbackHolder) ((CopyOnWriteArrayList) dispatcher.primary).get(i)).callback == callback) {
                            ((CopyOnWriteArrayList) dispatcher.primary).remove(i);
                            // Only the first entry holding this exact callback (compared by
                            // identity) is removed. Stopping here also keeps the index from
                            // running past the shortened list.
                            break;
                        }
                    }
                }
                // Places focusOwner into the container that the matched callback holder carries in
                // secondary.
                PagerStateAdapter.addViewToContainer(focusOwner, (FrameLayout) callback.secondary);
            }
        }
    }

    /**
     * Same pattern as dispatchCreated: ancestors first with onlyRecursive true, then this level's
     * listener snapshot, which is skipped entirely when onlyRecursive is true.
     */
    public final void dispatchActivityCreated(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchActivityCreated(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Checks a decoded constant against its expected type. Mapped kind 10 (class literal) accepts
     * any type whose declaration is not a ClassDecl, or a class constructed from
     * KnownNames.classReference. Mapped kind 13 (array) requires an ArrayConst with the same
     * element count as the proto, then checks each element recursively against the array's element
     * type. Every other kind, including a null kind mapped to -1, compares the constant's type in
     * the module with kotlinType.
     */
    public final boolean isValueCompatible(ConstValue value, TypeRef kotlinType, ArgumentValue proto) {
        ModuleInfo module = (ModuleInfo) this.primary;
        ArgumentKind argumentKind = proto.kind;
        int i;
        if (argumentKind == null) {
            i = -1;
        } else {
            // The switch map turns the enum ordinal into the case numbers shared with
            // readAnnotationArgument, where 10 builds class literals and 13 builds arrays.
            i = ArgumentKindSwitch.$SwitchMap$unnamed$ArgumentKind[argumentKind.ordinal()];
        }
        if (i != 10) {
            if (i != 13) {
                return Intrinsics.areEqual(value.typeIn(module), kotlinType);
            }
            if (value instanceof ArrayConst) {
                Object elements = ((ArrayConst) value).elements;
                if (((List) elements).size() == proto.arrayElements.size()) {
                    // The element type comes from the module built-ins, so every element is
                    // checked against the same type while each uses its own ArgumentValue from
                    // arrayElements.
                    TypeRef expectedElementType = module.getBuiltIns().getArrayElementType(kotlinType);
                    Collection collection = (Collection) elements;
                    // An empty array gives the span 0..-1. Its iterator reports no more values, so
                    // the loop below returns true at once and empty arrays always count as
                    // compatible.
                    IntSteps indices = new IntSpan(0, collection.size() - 1, 1);
                    if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                        return true;
                    }
                    Iterator iterator = indices.iterator();
                    ConstValue actualElement;
                    ArgumentValue expectedProto;
                    // Keeps going while each element passes; the first element that fails returns
                    // false. For example, elements [1, "a"] against an Int array pass index 0 and
                    // fail at index 1.
                    do {
                        if (!((IntStepsIterator) iterator).hasMore) {
                            return true;
                        }
                        int index = ((IntCursor) iterator).nextInt();
                        actualElement = (ConstValue) ((List) elements).get(index);
                        expectedProto = (ArgumentValue) proto.arrayElements.get(index);
                    } while (isValueCompatible(actualElement, expectedElementType, expectedProto));
                    return false;
                }
            }
            // Reached when the value is not an ArrayConst or the element counts differ. If fail
            // returns normally, the result is false.
            Failures.fail(value, "Deserialized ArrayValue should have the same number of elements as the original array value: ");
            return false;
        }
        // Class-literal case: only a declaration that resolves to a ClassDecl is checked further.
        Classifier declaredClass = kotlinType.getTypeConstructor().getDeclaration();
        ClassDecl classDescriptor;
        if (declaredClass instanceof ClassDecl) {
            classDescriptor = (ClassDecl) declaredClass;
        } else {
            classDescriptor = null;
        }
        if (classDescriptor == null) {
            return true;
        }
        if (BuiltInChecks.isConstructedFrom(classDescriptor, KnownNames.classReference)) {
            return true;
        }
        return false;
    }

    /**
     * Leaves NumberKeyListener instances unwrapped. An existing EmojiKeyListener is returned as
     * is, so wrapping the same listener twice gives one layer. Null stays null, and any other
     * listener is wrapped once.
     */
    public final KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            if (listener instanceof EmojiKeyListener) {
                return listener;
            }
            if (listener == null) {
                return null;
            }
            if (listener instanceof NumberKeyListener) {
                return listener;
            }
            return new EmojiKeyListener(listener);
        }
        return listener;
    }


    /**
     * Only the primary SparseIntArray of a kind-28 holder is cleared; the secondary array keeps
     * its entries.
     */
    public final void clearCounts() {
        ((SparseIntArray) primary).clear();
    }

    /**
     * Kind 0 reads a seek bar's drawables. Every other kind reads the TextView attribute at index
     * 14 of the edit text and applies it through setEmojiEnabled.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // Used when the attribute is absent, so emoji processing is on unless a style turns it
        // off.
        boolean enabledByDefault = true;
        switch (kind) {
            case 0:
                {
                    AbsSeekBar seekBar = (AbsSeekBar) this.primary;
                    // The styled attributes are recycled at the end of this branch, after both
                    // drawables have been read.
                    StyledAttrs styled = StyledAttrs.obtain(defStyleAttr, 0, seekBar.getContext(), attrs, PROGRESS_ATTRS);
                    Drawable drawable = styled.getDrawable(0);
                    if (drawable != null) {
                        // An animated indeterminate drawable is rebuilt frame by frame so each
                        // frame goes through tileify. One-shot mode and each frame's
                        // duration carry over.
                        if (drawable instanceof AnimationDrawable) {
                            AnimationDrawable animation = (AnimationDrawable) drawable;
                            int numberOfFrames = animation.getNumberOfFrames();
                            AnimationDrawable tiledAnimation = new AnimationDrawable();
                            tiledAnimation.setOneShot(animation.isOneShot());
                            for (int i = 0; i < numberOfFrames; i++) {
                                Drawable frame = tileify(animation.getFrame(i), true);
                                // 10000 is the highest drawable level, so a frame wrapped in a
                                // ClipDrawable by tileify shows in full rather than clipped to
                                // nothing.
                                frame.setLevel(10000);
                                tiledAnimation.addFrame(frame, animation.getDuration(i));
                            }
                            tiledAnimation.setLevel(10000);
                            drawable = tiledAnimation;
                        }
                        // A non-animated indeterminate drawable is set unchanged; only animation
                        // frames go through tileify.
                        seekBar.setIndeterminateDrawable(drawable);
                    }
                    Drawable progressDrawable = styled.getDrawable(1);
                    if (progressDrawable != null) {
                        // The top level passes clip false. Inside a LayerDrawable, tileify clips
                        // only the layers whose ids are progress or secondaryProgress.
                        seekBar.setProgressDrawable(tileify(progressDrawable, false));
                    }
                    styled.recycle();
                    return;
                }
            default:
                {
                    TypedArray array = ((EditText) this.primary).getContext().obtainStyledAttributes(attrs, Styleables.TEXT_VIEW, defStyleAttr, 0);
                    boolean enabled;
                    try {
                        // The try/finally recycles the TypedArray even if reading the value
                        // throws. For example, an explicit false at index 14 disables emoji, while
                        // a missing value keeps true.
                        enabled = array.hasValue(14) ? array.getBoolean(14, true) : enabledByDefault;
                    } finally {
                        array.recycle();
                    }
                    // Only takes effect when the value differs from the watcher's current state.
                    setEmojiEnabled(enabled);
                    return;
                }
        }
    }

    /**
     * On API 29 and higher, builds a virtual child id under the host view's autofill id through
     * the content capture session in primary. On older platforms it returns null.
     */
    public final AutofillId newAutofillId(long virtualId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return AutofillSupport.newAutofillId((ContentCaptureSession) primary, ((View) secondary).getAutofillId(), virtualId);
        }
        return null;
    }

    /**
     * Returns null for a null connection and returns an existing EmojiInputConnection unchanged,
     * so connections are never wrapped twice. Otherwise it wraps the connection around the
     * EditText held by the helper's inner holder.
     */
    public final EmojiInputConnection createInputConnection(InputConnection ic, EditorInfo editorInfo) {
        EmojiHelper helper = (EmojiHelper) this.secondary;
        InputConnection connection;
        if (ic == null) {
            connection = null;
        } else {
            TaggedHolder inner = (TaggedHolder) helper.inner;
            connection = !(ic instanceof EmojiInputConnection) ? new EmojiInputConnection(editorInfo, ic, (EditText) inner.primary) : ic;
        }
        return (EmojiInputConnection) connection;
    }

    /**
     * Tells the client callback first, using the wrapped mode, and only then tears down the
     * delegate's action mode UI. Cancelling any earlier fade before starting the fade to alpha 0
     * keeps two animations from driving the same view. Clearing actionMode comes before the insets
     * request and onActionModeFinished, so both see no active mode.
     */
    public final void onActionModeDestroyed(CompatActionMode mode) {
        SharedBridge bridge = (SharedBridge) this.primary;
        ((ActionMode.Callback) bridge.callback).onDestroyActionMode(bridge.wrapMode(mode));
        CompatDelegate delegate = (CompatDelegate) this.secondary;
        if (delegate.actionModePopup != null) {
            // Drops a pending show of the popup so it cannot appear after the mode has ended.
            delegate.window.getDecorView().removeCallbacks(delegate.showPopupRunnable);
        }
        if (delegate.actionModeView != null) {
            ViewAnimation oldAnimation = delegate.fadeAnimation;
            if (oldAnimation != null) {
                oldAnimation.cancel();
            }
            ViewAnimation fadeOut = ViewSupport.animate(delegate.actionModeView);
            fadeOut.alpha(0.0F);
            delegate.fadeAnimation = fadeOut;
            fadeOut.setListener(new DelegateListener(this, (byte) 2));
        }
        delegate.actionMode = null;
        View subDecor = delegate.subDecor;
        subDecor.requestApplyInsets();
        delegate.onActionModeFinished();
    }

    /**
     * Insets are requested before the client prepares the menu.
     */
    public final boolean onActionModePrepared(CompatActionMode mode, MenuModel menuModel) {
        View subDecor = ((CompatDelegate) this.secondary).subDecor;
        subDecor.requestApplyInsets();
        SharedBridge bridge = (SharedBridge) this.primary;
        ActionMode.Callback callback = (ActionMode.Callback) bridge.callback;
        WrappedActionMode wrappedMode = bridge.wrapMode(mode);
        SimpleMap menuMap = (SimpleMap) bridge.menus;
        // One MenuWrapper is cached per MenuModel in the bridge's menu map, so repeated prepares
        // of the same menu hand the client the same wrapper. The wrapper is created on first use.
        Menu menu = (Menu) menuMap.get(menuModel);
        if (menu == null) {
            menu = new MenuWrapper((Context) bridge.context, menuModel);
            menuMap.put(menuModel, menu);
        }
        return callback.onPrepareActionMode(wrappedMode, menu);
    }

    /**
     * Result code 0 posts a success task that carries the typeface. Any other code posts a failure
     * task that carries the code. Both go through the executor rather than running on the calling
     * thread.
     */
    public final void onTypefaceResult(TypefaceResult result) {
        CallbackExecutor executor = (CallbackExecutor) this.secondary;
        FontCallback callback = (FontCallback) this.primary;
        int resultCode = result.result;
        if (resultCode == 0) {
            executor.execute(new CallbackTask(callback, result.typeface, (byte) 1, false));
            return;
        }
        executor.execute(new FailureTask(callback, resultCode));
    }

    public final void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSetModel constraintSet = new ConstraintSetModel();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if (name != null && value != null && "id".equals(name)) {
                int id;
                if (value.contains("/")) {
                    // A reference such as "@+id/name" is resolved from the text after the first '/'.
                    String idName = value.substring(value.indexOf('/') + 1);
                    // getIdentifier resolves the name in the app's own package under the "id"
                    // resource type.
                    id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
                } else {
                    id = -1;
                }
                if (id == -1) {
                    if (value.length() > 1) {
                        id = Integer.parseInt(value.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = parser.getEventType();
                    ConstraintEntry constraint = null;
                    // The walk begins at the current event, the root start tag.
                    parsing: for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                        // A START_DOCUMENT event only reads the name. Start tags build or extend
                        // the open constraint, and end tags decide when it is stored.
                        if (eventType != XmlPullParser.START_DOCUMENT) {
                            if (eventType != XmlPullParser.START_TAG) {
                                if (eventType == XmlPullParser.END_TAG) {
                                    // End tags are matched after lowercasing, while start tags
                                    // below are matched case-sensitively. Closing a guideline,
                                    // constraint or constraintoverride stores the open entry, and
                                    // closing the constraintset stops the walk.
                                    switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                        case "guideline":
                                            break;
                                        case "constraint":
                                            break;
                                        case "constraintoverride":
                                            break;
                                        case "constraintset":
                                            break parsing;
                                        default:
                                            continue;
                                    }
                                    // Entries are keyed by their view id, and the open constraint
                                    // is reset so nested tags that follow must open a new one.
                                    constraintSet.constraints.put(constraint.viewId, constraint);
                                    constraint = null;
                                }
                            } else {
                                switch (parser.getName()) {
                                    // Layout, Motion, PropertySet and Transform each fill one
                                    // section of the open constraint from the current tag's
                                    // attributes, and each throws with the parser line number if
                                    // no constraint is open.
                                    case "Layout":
                                        if (constraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        constraint.layout.fillFrom(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "Motion":
                                        if (constraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        constraint.motion.fillFrom(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "ConstraintOverride":
                                        constraint = ConstraintSetModel.readConstraint(context, Xml.asAttributeSet(parser), true);
                                        continue;
                                    case "PropertySet":
                                        if (constraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        constraint.propertySet.fillFrom(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "Transform":
                                        if (constraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        constraint.transform.fillFrom(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "Guideline":
                                        constraint = ConstraintSetModel.readConstraint(context, Xml.asAttributeSet(parser), false);
                                        // A guideline is read like a constraint and then flagged,
                                        // so later code can tell it apart by layout.isGuideline.
                                        constraint.layout.isGuideline = true;
                                        continue;
                                    case "CustomMethod":
                                        break;
                                    case "Barrier":
                                        constraint = ConstraintSetModel.readConstraint(context, Xml.asAttributeSet(parser), false);
                                        // A barrier is a helper constraint marked with helperType
                                        // 1.
                                        constraint.layout.helperType = 1;
                                        continue;
                                    case "CustomAttribute":
                                        break;
                                    case "Constraint":
                                        constraint = ConstraintSetModel.readConstraint(context, Xml.asAttributeSet(parser), false);
                                        continue;
                                    default:
                                        continue;
                                }
                                // CustomMethod and CustomAttribute
                                if (constraint == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint "
                                            + parser.getLineNumber());
                                }
                                // Custom attributes and methods are read into the open
                                // constraint's customAttributes map, with the parser passed along
                                // at its current position.
                                CustomAttributeParser.parse(context, parser, constraint.customAttributes);
                            }
                        } else {
                            parser.getName();
                        }
                    }
                } catch (XmlPullParserException e) {
                    // Parse and IO errors are logged rather than thrown, and the method still
                    // stores whatever constraints were completed before the error.
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                } catch (IOException e) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                }
                ((SparseArray) secondary).put(id, constraintSet);
                return;
            }
        }
    }

    /**
     * Decodes one protobuf argument value by kind. Integer kinds narrow the stored long by a cast,
     * so 300 read as a byte becomes 44. With the unsigned flag set, the narrowed value goes into
     * an UnsignedConst instead of a signed constant. A null or unmapped kind throws
     * IllegalStateException naming the kind and the expected type.
     */
    public final ConstValue readAnnotationArgument(TypeRef expectedType, ArgumentValue proto, StringTable nameResolver) {
        boolean isUnsigned = ProtoFlags.IS_UNSIGNED.get(proto.flags);
        ArgumentKind argumentKind = proto.kind;
        switch (argumentKind == null ? -1 : ArgumentKindSwitch.$SwitchMap$unnamed$ArgumentKind[argumentKind.ordinal()]) {
            case 1:
                {
                    byte b = (byte) proto.intValue;
                    if (isUnsigned) {
                        return new UnsignedConst(b);
                    }
                    return new ByteConst(b);
                }
            case 2:
                {
                    // The cast keeps only the low 16 bits of the stored long.
                    Character character = (char) proto.intValue;
                    return new CharConst(character);
                }
            case 3:
                {
                    short s = (short) proto.intValue;
                    if (isUnsigned) {
                        return new UnsignedConst(s);
                    }
                    return new ShortConst(s);
                }
            case 4:
                {
                    int i = (int) proto.intValue;
                    if (isUnsigned) {
                        return new UnsignedConst(i);
                    }
                    return new IntConst(i);
                }
            case 5:
                {
                    long l = proto.intValue;
                    if (isUnsigned) {
                        return new UnsignedConst(l);
                    }
                    return new LongConst(l);
                }
            case 6:
                {
                    float f = proto.floatValue;
                    return new PrimitiveConst(f);
                }
            case 7:
                {
                    double d = proto.doubleValue;
                    return new PrimitiveConst(d);
                }
            case 8:
                {
                    // Any nonzero stored value reads as true.
                    Boolean b = proto.intValue != 0L;
                    return new PrimitiveConst(b);
                }
            case 9:
                {
                    // Strings, class ids and enum entry names are stored as indexes into the name
                    // table and resolved here.
                    String string = nameResolver.getString(proto.stringValue);
                    return new StringConst(string);
                }
            case 10:
                {
                    ClassRef classRef = NameLookup.classIdOf(nameResolver, proto.classId);
                    int dimensions = proto.arrayDimensionCount;
                    return new ClassLiteralConst(classRef, dimensions);
                }
            case 11:
                {
                    ClassRef classRef = NameLookup.classIdOf(nameResolver, proto.classId);
                    Identifier entryName = Identifier.of(nameResolver.getString(proto.enumValueId));
                    return new EnumConst(classRef, entryName);
                }
            case 12:
                {
                    AnnotationData annotation = proto.annotation;
                    // Nested annotations are resolved in full through resolveAnnotation, which in
                    // turn reads their arguments through this method.
                    ResolvedAnnotation resolved = resolveAnnotation(annotation, nameResolver);
                    return new AnnotationConst((Object) resolved);
                }
            case 13:
                {
                    Iterable elements = proto.arrayElements;
                    int capacity = CollectionsKt.collectionSizeOrDefault(elements, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (ArgumentValue element : (Iterable<ArgumentValue>) elements) {
                        // Each element is read against the built-in Any type, while the expected
                        // type is kept on the whole array constant.
                        SimpleTypeRef anyType = ((ModuleInfo) primary).getBuiltIns().getAnyType();
                        list.add(readAnnotationArgument(anyType, element, nameResolver));
                    }
                    return new TypedArrayConst(list, expectedType);
                }
            default:
                {
                    throw new IllegalStateException("Unsupported annotation argument type: " + proto.kind + " (expected " + expectedType + ")");
                }
        }
    }

    public final void setEmojiEnabled(boolean enabled) {
        // Reaches the watcher through the EmojiHelper in secondary, whose inner holder keeps the
        // EmojiTextWatcher in its own secondary slot.
        EmojiTextWatcher watcher = (EmojiTextWatcher) ((TaggedHolder) ((EmojiHelper) this.secondary).inner).secondary;
        if (watcher.enabled != enabled) {
            // A pending load callback is taken out of the registry's callback list under the write
            // lock, so the registry does not call back into this watcher while its enabled state
            // changes. The unlock sits in finally so the lock is released even if removal throws.
            if (watcher.initCallback != null) {
                EmojiRegistry registry = EmojiRegistry.get();
                LoadCallback callback = watcher.initCallback;
                Guards.requireNonNull(callback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.lock;
                lock.writeLock().lock();
                try {
                    registry.callbacks.remove(callback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                // Only enabling reprocesses the current text, using the registry's present load
                // state; disabling leaves spans already in the text as they are.
                EmojiTextWatcher.reprocess(watcher.editText, EmojiRegistry.get().getLoadState());
            }
        }
    }

    /**
     * Stores the shadow insets, then pads the card by shadow plus content padding on each side.
     * For example, a left shadow of 4 with left content padding 8 gives a left padding of 12.
     */
    public final void setShadowPadding(int left, int top, int right, int bottom) {
        CardFrame card = (CardFrame) this.secondary;
        card.shadowBounds.set(left, top, right, bottom);
        Rect contentPadding = card.contentPadding;
        CardFrame.applyPadding(card, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right, bottom + contentPadding.bottom);
    }

    /**
     * Rebuilds drawables so bitmaps repeat along the bar. Layers are handled recursively, bitmaps
     * become rounded ShapeDrawables painted with a BitmapShader, and any other drawable is
     * returned unchanged.
     */
    public final Drawable tileify(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int count = layerDrawable.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[count];
            int i = 0;
            for (int layer = 0; layer < count; layer++) {
                int id = layerDrawable.getId(layer);
                // The clip argument is recomputed per layer from its id, so only progress and
                // secondaryProgress layers are clipped, whatever the caller passed.
                outDrawables[layer] = tileify(layerDrawable.getDrawable(layer),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            // The new layers are in the same order as the old ones, so copying ids, gravity, size
            // and insets by index keeps each layer's settings with its tiled drawable.
            LayerDrawable tiledLayers = new LayerDrawable(outDrawables);
            for (; i < count; i++) {
                tiledLayers.setId(i, layerDrawable.getId(i));
                tiledLayers.setLayerGravity(i, layerDrawable.getLayerGravity(i));
                tiledLayers.setLayerWidth(i, layerDrawable.getLayerWidth(i));
                tiledLayers.setLayerHeight(i, layerDrawable.getLayerHeight(i));
                tiledLayers.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
                tiledLayers.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
                tiledLayers.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
                tiledLayers.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
                tiledLayers.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
                tiledLayers.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
            }
            return tiledLayers;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap tileBitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap tiled is kept in secondary; later bitmaps do not replace it.
            if (secondary == null) {
                secondary = tileBitmap;
            }
            // Eight values give an x and y radius for each of the four corners, here 5 pixels
            // each.
            float[] radii = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
            RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            // The bitmap repeats horizontally and its edge pixels are stretched vertically, so it
            // fills a bar of any length.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // The original bitmap's color filter is carried over so tinting survives the rebuild.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (clip) {
                // The drawable level reveals the bar from the left edge.
                return new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            }
            return shapeDrawable;
        }
        return drawable;
    }

    // Writes the pending extension fields whose number is below fieldNumber.
    public final void writeFieldsUpTo(int fieldNumber, CodedOutput output) {
        // Uses the kind-27 state: the iterator in primary and the pending entry in secondary. The
        // loop writes and advances until the pending entry's number reaches fieldNumber, and that
        // entry stays pending for a later call. The stop test expects ascending numbers. For
        // example, pending 100, 105 and 200 with fieldNumber 150 writes 100 and 105 and leaves
        // 200.
        Iterator entries = (Iterator) this.primary;
        while (true) {
            Map.Entry next = (Map.Entry) this.secondary;
            if (next == null || ((ExtensionDescriptor) next.getKey()).number >= fieldNumber) {
                return;
            }
            ExtensionDescriptor descriptor = (ExtensionDescriptor) ((Map.Entry) this.secondary).getKey();
            Object value = ((Map.Entry) this.secondary).getValue();
            WireFieldType fieldType = descriptor.fieldType;
            short number = descriptor.number;
            if (descriptor.repeated) {
                for (Object element : (List) value) {
                    // Groups are written as a start-group tag (wire type 3), the message body,
                    // then an end-group tag (wire type 4), all under the same field number.
                    if (fieldType == WireFieldType.GROUP) {
                        ProtoMessage subMsg = (ProtoMessage) element;
                        output.writeTag(number, 3);
                        subMsg.writeTo(output);
                        output.writeTag(number, 4);
                        continue;
                    }
                    // Each element of a repeated field gets its own tag, one per element.
                    output.writeTag(number, fieldType.wireType);
                    ExtensionFields.writeElement(output, fieldType, element);
                }
            } else if (fieldType == WireFieldType.GROUP) {
                ProtoMessage subMsg = (ProtoMessage) value;
                output.writeTag(number, 3);
                subMsg.writeTo(output);
                output.writeTag(number, 4);
            } else {
                output.writeTag(number, fieldType.wireType);
                ExtensionFields.writeElement(output, fieldType, value);
            }
            if (entries.hasNext()) {
                this.secondary = entries.next();
                continue;
            }
            // Once the iterator is exhausted the pending entry is cleared, so every later call
            // returns at once.
            this.secondary = null;
        }
    }

    @Override
    public final Object getResult() {
        // Returns the span buffer built by handleEmoji, or null if no emoji was handled.
        return primary;
    }

    @Override
    public final List loadCallableAnnotations(ProtoContainer container, ProtoMessage proto, int kind) {
        ExtensionRegistry registry = (ExtensionRegistry) this.primary;
        if (kind == 0) {
            throw null;
        }
        Iterable annotations;
        if (proto instanceof ConstructorProto) {
            annotations = (List) ((ConstructorProto) proto).getExtension(registry.constructorAnnotation);
        } else if (proto instanceof FunctionProto) {
            annotations = (List) ((FunctionProto) proto).getExtension(registry.functionAnnotation);
        } else {
            if (!(proto instanceof PropertyProto)) {
                ProtoErrors.unknownMessage(proto, "Unknown message: ");
                return null;
            }
            int ordinal = SharedUtils.ordinalOf(kind);
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        ProtoErrors.unsupported("Unsupported callable kind with property proto");
                        return null;
                    }
                    annotations = (List) ((PropertyProto) proto).getExtension(registry.propertySetterAnnotation);
                } else {
                    annotations = (List) ((PropertyProto) proto).getExtension(registry.propertyGetterAnnotation);
                }
            } else {
                annotations = (List) ((PropertyProto) proto).getExtension(registry.propertyAnnotation);
            }
        }
        if (annotations == null) {
            annotations = CollectionsKt.emptyList();
        }
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotations, 10));
        for (AnnotationData annotation : (Iterable<AnnotationData>) annotations) {
            list.add(((TaggedHolder) this.secondary).resolveAnnotation(annotation, (StringTable) container.nameResolver));
        }
        return list;
    }

    @Override
    public final Object loadPropertyConstant(ProtoContainer container, PropertyProto proto, TypeRef expectedType) {
        return null;
    }

    @Override
    public final List loadEmptyAnnotations(ProtoContainer container, PropertyProto executableProto) {
        // Returns a fresh empty ArrayList on each call, so a caller may add to it without
        // affecting other callers.
        return new ArrayList<>(CollectionsKt.collectionSizeOrDefault(CollectionsKt.emptyList(), 10));
    }

    @Override
    public final List loadEmptyList(ProtoContainer container, PropertyProto executableProto) {
        // Same as loadEmptyAnnotations: a new empty ArrayList per call.
        return new ArrayList<>(CollectionsKt.collectionSizeOrDefault(CollectionsKt.emptyList(), 10));
    }

    @Override
    public final List loadReceiverAnnotations(ProtoContainer container, ProtoMessage proto, int kind) {
        if (kind == 0) {
            throw null;
        }
        if (!(proto instanceof FunctionProto)) {
            if (!(proto instanceof PropertyProto)) {
                ProtoErrors.unknownMessage(proto, "Unknown message: ");
                return null;
            }
            int ordinal = SharedUtils.ordinalOf(kind);
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: "
                        .concat(kind != 1
                        ? kind != 2 ? kind != 3 ? kind != 4 ? "null" : "PROPERTY_SETTER" : "PROPERTY_GETTER" : "PROPERTY"
                        : "FUNCTION"));
            }
        }
        return new ArrayList<>(CollectionsKt.collectionSizeOrDefault(CollectionsKt.emptyList(), 10));
    }

    @Override
    public final List loadValueParameterAnnotations(ProtoContainer container, ProtoMessage callableProto, int kind, int parameterIndex, ValueParameterProto proto) {
        if (kind == 0) {
            throw null;
        }
        Iterable annotations = (List) proto.getExtension(((ExtensionRegistry) primary).parameterAnnotation);
        if (annotations == null) {
            annotations = CollectionsKt.emptyList();
        }
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotations, 10));
        for (AnnotationData annotation : (Iterable<AnnotationData>) annotations) {
            list.add(((TaggedHolder) this.secondary).resolveAnnotation(annotation, (StringTable) container.nameResolver));
        }
        return list;
    }

    @Override
    public final ArrayList loadClassAnnotations(ClassProto proto, StringTable nameResolver) {
        Iterable annotations = (List) proto.getExtension(((ExtensionRegistry) primary).classAnnotation);
        if (annotations == null) {
            annotations = CollectionsKt.emptyList();
        }
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotations, 10));
        for (AnnotationData annotation : (Iterable<AnnotationData>) annotations) {
            list.add(((TaggedHolder) secondary).resolveAnnotation(annotation, nameResolver));
        }
        return list;
    }

    @Override
    public final boolean handleEmoji(CharSequence sequence, int start, int end, EmojiMatch match) {
        if ((match.flags & 4) > 0) {
            return true;
        }
        if (primary == null) {
            primary = new SpanBuffer(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
        }
        GlyphSpan span = new GlyphSpan(match);
        ((SpanBuffer) primary).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public final ArrayList loadTypeAnnotations(TypeContext type) {
        // Type annotations are read from the type proto's extension and resolved with the name
        // table that came with the type.
        Iterable annotations = (List) type.typeProto.getExtension(((ExtensionRegistry) primary).typeAnnotation);
        if (annotations == null) {
            annotations = CollectionsKt.emptyList();
        }
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotations, 10));
        for (AnnotationData annotation : (Iterable<AnnotationData>) annotations) {
            list.add(((TaggedHolder) secondary).resolveAnnotation(annotation, (StringTable) type.nameResolver));
        }
        return list;
    }

    @Override
    public final Object loadPropertyDefault(ProtoContainer container, PropertyProto proto, TypeRef expectedType) {
        // Reads the compile-time value extension; a property without one gives null. Otherwise the
        // value is decoded against the expected type by the nested kind-7 holder.
        ArgumentValue annotation = (ArgumentValue) ExtensionReader.readOrNull(proto, ((ExtensionRegistry) primary).compileTimeValue);
        if (annotation == null) {
            return null;
        }
        return ((TaggedHolder) this.secondary).readAnnotationArgument(expectedType, annotation, (StringTable) container.nameResolver);
    }

    @Override
    public void onProgressChanged(int value, float fraction) {}

    @Override
    public final ArrayList loadTypeParameterAnnotations(TypeParameterProto proto, StringTable nameResolver) {
        // Type parameter annotations follow the same pattern as class annotations, using the
        // caller's name table.
        Iterable annotations = (List) proto.getExtension(((ExtensionRegistry) primary).typeParameterAnnotation);
        if (annotations == null) {
            annotations = CollectionsKt.emptyList();
        }
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotations, 10));
        for (AnnotationData annotation : (Iterable<AnnotationData>) annotations) {
            list.add(((TaggedHolder) secondary).resolveAnnotation(annotation, nameResolver));
        }
        return list;
    }

    @Override
    public final List loadTypeAnnotationsForEnum(ProtoContainer container, EnumEntryProto enumEntry) {
        // Enum entry annotations are resolved with the container's name table.
        Iterable annotations = (List) enumEntry.getExtension(((ExtensionRegistry) primary).enumEntryAnnotation);
        if (annotations == null) {
            annotations = CollectionsKt.emptyList();
        }
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotations, 10));
        for (AnnotationData annotation : (Iterable<AnnotationData>) annotations) {
            list.add(((TaggedHolder) secondary).resolveAnnotation(annotation, (StringTable) container.nameResolver));
        }
        return list;
    }

    /**
     * Resolves the annotation class through the module and not-found class store of a kind-7
     * holder. Arguments are decoded only when the proto has some, the class is not an error class,
     * hasKind(annotationClass, 5) holds, and the class has exactly one constructor. Every other
     * case yields an empty argument map, and the result always carries the class's default type
     * and no source element.
     */
    public final ResolvedAnnotation resolveAnnotation(AnnotationData proto, StringTable nameResolver) {
        ClassRef classRef = NameLookup.classIdOf(nameResolver, proto.classIdIndex);
        ClassDecl annotationClass = ClassFinder.findClass((ModuleInfo) this.primary, classRef, (SharedBridge) this.secondary);
        Map arguments;
        if (proto.arguments.size() != 0 && !ErrorTypes.isError(annotationClass) && DescriptorKinds.hasKind(annotationClass, 5)) {
            Collection constructors = annotationClass.getConstructors();
            CallableDecl annotationConstructor = (ConstructorDecl) CollectionsKt.singleOrNull(constructors);
            if (annotationConstructor != null) {
                Iterable parameters = annotationConstructor.getValueParameters();
                int capacity = MapOps.capacityFor(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                // The name map starts with room for at least 16 entries, whatever the parameter
                // count.
                int initialCapacity = capacity < 16 ? 16 : capacity;
                LinkedHashMap parametersByName = new LinkedHashMap<>(initialCapacity);
                for (Object parameter : parameters) {
                    parametersByName.put(((ParameterDecl) parameter).getName(), parameter);
                }
                Iterable entries = proto.arguments;
                ArrayList list = new ArrayList<>();
                for (ArgumentEntry entry : (Iterable<ArgumentEntry>) entries) {
                    // Arguments whose name matches no constructor parameter are dropped from the
                    // result.
                    VariableDecl parameter = (ParameterDecl) parametersByName.get(Identifier.of(nameResolver.getString(entry.nameIndex)));
                    Object argument = null;
                    if (parameter != null) {
                        Identifier name = Identifier.of(nameResolver.getString(entry.nameIndex));
                        TypeRef expectedType = parameter.getType();
                        ArgumentValue value = entry.value;
                        ConstValue constant = readAnnotationArgument(expectedType, value, nameResolver);
                        // A value whose decoded type fails the compatibility check is not
                        // discarded: it is replaced by an ErrorConst naming the proto's kind and
                        // the expected type.
                        if (isValueCompatible(constant, expectedType, value)) {
                            argument = constant;
                        }
                        if (argument == null) {
                            String message = "Unexpected argument value: actual type " + value.kind + " != expected type " + expectedType;
                            argument = new ErrorConst(message);
                        }
                        argument = new KeyValue(name, argument);
                    }
                    if (argument != null) {
                        list.add(argument);
                    }
                }
                // The list of name-to-value pairs becomes the argument map.
                arguments = MapOps.toMap(list);
            } else {
                arguments = NoEntries.INSTANCE;
            }
        } else {
            arguments = NoEntries.INSTANCE;
        }
        SimpleTypeRef type = annotationClass.getDefaultType();
        SourceRef source = SourceElements.NONE;
        return new ResolvedAnnotation(type, arguments, source);
    }

    /**
     * Same ancestor-first dispatch as dispatchCreated.
     */
    public final void dispatchPreCreated(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchPreCreated(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    public final void dispatchPreAttached(boolean onlyRecursive) {
        // The host's activity is read before the parent is notified, so a registry without a host
        // throws here before any dispatch.
        FragmentRegistry registry = (FragmentRegistry) this.secondary;
        HostActivity activity = registry.host.activity;
        HostedFragment parent = registry.parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchPreAttached(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Ancestors receive the started event first, then this level's listener snapshot is walked
     * unless onlyRecursive is true.
     */
    public final void dispatchStarted(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchStarted(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Same ancestor-first dispatch for the resumed event.
     */
    public final void dispatchResumed(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchResumed(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Same ancestor-first dispatch for the paused event.
     */
    public final void dispatchPaused(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchPaused(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    @Override
    public final String toString() {
        // Kind 5 prints itself as an animation result, with the end reason in secondary and the
        // end state in primary. All other kinds use Object.toString.
        switch (kind) {
            case 5:
                return "AnimationResult(endReason=" + secondary + ", endState=" + primary + ")";
            default:
                return super.toString();
        }
    }

    /**
     * Same ancestor-first dispatch for the stopped event.
     */
    public final void dispatchStopped(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchStopped(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    public final void dispatchAttached(boolean onlyRecursive) {
        // As in dispatchPreAttached, the host's activity is read before the parent is notified.
        FragmentRegistry registry = (FragmentRegistry) this.secondary;
        HostActivity activity = registry.host.activity;
        HostedFragment parent = registry.parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchAttached(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Same ancestor-first dispatch for the save-instance-state event.
     */
    public final void dispatchSaveInstanceState(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchSaveInstanceState(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Same ancestor-first dispatch for the view-destroyed event.
     */
    public final void dispatchViewDestroyed(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchViewDestroyed(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Same ancestor-first dispatch for the destroyed event.
     */
    public final void dispatchDestroyed(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchDestroyed(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Same ancestor-first dispatch for the detached event.
     */
    public final void dispatchDetached(boolean onlyRecursive) {
        HostedFragment parent = ((FragmentRegistry) secondary).parent;
        if (parent != null) {
            parent.getParentRegistry().lifecycleDispatcher.dispatchDetached(true);
        }
        for (CallbackHolder listener : (CopyOnWriteArrayList<CallbackHolder>) primary) {
            if (onlyRecursive) {
                continue;
            }
            TaggedHolder callback = listener.callback;
        }
    }

    /**
     * Stores the key callback in primary and leaves secondary null.
     */
    public TaggedHolder(KeyEvent.Callback callback, byte kind) {
        this.kind = kind;
        primary = callback;
    }

    /**
     * Stores the value in secondary and leaves primary null.
     */
    public TaggedHolder(Object value, byte kind) {
        this.kind = kind;
        secondary = value;
    }

    /**
     * Kind 16 pairs the source with a ConcurrentHashMap, so the map can be read and written from
     * several threads without outside locking.
     */
    public TaggedHolder(CacheSource source) {
        kind = 16;
        this.primary = source;
        secondary = new ConcurrentHashMap<>();
    }

    /**
     * Kind 6 keeps the extension registry, used to read annotation extensions, and builds the
     * kind-7 holder that the load methods call to resolve annotations and decode values.
     */
    public TaggedHolder(ModuleInfo module, SharedBridge notFoundClasses, ExtensionRegistry registry) {
        kind = 6;
        this.primary = registry;
        secondary = new TaggedHolder(module, notFoundClasses);
    }

    /**
     * Kind 7 supplies the module for type checks and built-ins, and the not-found class store that
     * resolveAnnotation passes to class lookup.
     */
    public TaggedHolder(ModuleInfo module, SharedBridge notFoundClasses) {
        kind = 7;
        this.primary = module;
        this.secondary = notFoundClasses;
    }

    /**
     * The boolean only selects this overload; nothing reads it, and both slots stay null.
     */
    public TaggedHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 23 starts with an empty listener list, and the registry supplies the parent fragment
     * and host used by the dispatch methods.
     */
    public TaggedHolder(FragmentRegistry registry) {
        kind = 23;
        primary = new CopyOnWriteArrayList<>();
        this.secondary = registry;
    }

    /**
     * Kind 2 keeps the store and the first map.
     */
    public TaggedHolder(KeyedStore store, HashMap first, HashMap second) {
        kind = 2;
        this.primary = store;
        this.secondary = first;
    }

    /**
     * Kind 22 keeps a view Animation in primary with secondary null; the Animator overload fills
     * the other slot, so which slot is non-null shows which type is held.
     */
    public TaggedHolder(Animation animation) {
        kind = 22;
        this.primary = animation;
        secondary = null;
    }

    /**
     * Kind 22 for an Animator: the Animator goes in secondary and primary is null.
     */
    public TaggedHolder(Animator animator) {
        kind = 22;
        primary = null;
        this.secondary = animator;
    }

    /**
     * Kind 19 starts with two empty IndexLists, and kind 28 with two SparseIntArrays, the first of
     * which clearCounts empties. Every other kind captures the calling thread's Choreographer and
     * Looper, so it must be built on a thread with a looper; otherwise Choreographer.getInstance
     * throws.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                primary = new IndexList(0);
                secondary = new IndexList(0);
                return;
            case 28:
                primary = new SparseIntArray();
                secondary = new SparseIntArray();
                return;
            default:
                primary = Choreographer.getInstance();
                secondary = Looper.myLooper();
                return;
        }
    }

    /**
     * Kind 27 keeps an iterator over the message's extension entries and preloads the first entry
     * as pending. A message with no extensions leaves secondary null, so writeFieldsUpTo writes
     * nothing.
     */
    public TaggedHolder(ExtendableProto message) {
        this.kind = 27;
        ExtensionFields extensions = message.extensions;
        Iterator iterator = ((SortedEntrySet) extensions.fields.entrySet()).iterator();
        primary = iterator;
        if (iterator.hasNext()) {
            secondary = iterator.next();
        }
    }

    /**
     * Kind 26 keeps the fragment, which removeListenerFor matches against, and the container that
     * receives the fragment's view; the adapter is not stored.
     */
    public TaggedHolder(PagerStateAdapter adapter, HostedFragment fragment, FrameLayout container) {
        kind = 26;
        this.primary = fragment;
        this.secondary = container;
    }

    /**
     * Kind 10 keeps the same node in both slots.
     */
    public TaggedHolder(SharedNode node) {
        kind = 10;
        this.secondary = node;
        primary = node;
    }

    /**
     * Kind 8 pairs the delegate in secondary with the bridge in primary, which are read by
     * onActionModeDestroyed and onActionModePrepared.
     */
    public TaggedHolder(CompatDelegate delegate, SharedBridge bridge) {
        kind = 8;
        this.secondary = delegate;
        this.primary = bridge;
    }
}
