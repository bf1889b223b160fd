package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Layout;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * One listener class for several callbacks. kind selects the branch in invoke and decides what
 * first, second and third hold.
 */
public final class ScrollAnimationTask implements StateListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ScrollAnimationTask(ScrollableNode node, ScrollTarget target, CancellableJob job, ScrollScopeHolder scopeHolder) {
        kind = 1;
        first = node;
        second = job;
        third = scopeHolder;
    }

    public ScrollAnimationTask(Object _1, Object _2, Object _3, byte _k) {
        kind = _k;
        first = _1;
        second = _2;
        third = _3;
    }

    /**
     * The field order differs from the parameter order: the flag goes into third and the range
     * into first.
     */
    public ScrollAnimationTask(FlagHolder flag, RangedItem range, TextStyleSpec style) {
        kind = 7;
        third = flag;
        first = range;
        second = style;
    }

    @Override
    public final Object invoke(Object _arg1) {
        float direction = -1.0F;
        NoResult _r = NoResult.INSTANCE;

        switch (kind) {
            case 0: {
                AnimatedValue animated = (AnimatedValue)first;
                AnimState animState = (AnimState)second;
                FlagHolder changedFlag = (FlagHolder)third;
                AnimationRun _ar = (AnimationRun)_arg1;
                AnimationUpdates.syncState(_ar, animated.state);

                ValueHolder current = _ar.currentValue;
                Object value = current.getValue();
                VectorConverter converter = animated.converter;
                FloatVector upper = animated.upperBound;
                FloatVector lower = animated.lowerBound;
                // Clamping runs only when the bounds differ from their defaults. Each component is
                // clamped separately, and the value is rebuilt only if one of them changed.
                if (!CheckUtils.isEqual(lower, animated.defaultLowerBound) || !CheckUtils.isEqual(upper, animated.defaultUpperBound)) {
                    FloatVector vector = (FloatVector)((StateListener)converter.toVector).invoke(value);
                    int size = vector.getSize();
                    boolean clamped = false;

                    for (int index = 0; index < size; ++index) {
                        if (vector.getValue(index) < lower.getValue(index) || vector.getValue(index) > upper.getValue(index)) {
                            vector.setValue(
                                    index,
                                    CommonHelpers.clamp(vector.getValue(index), lower.getValue(index), upper.getValue(index))
                            );
                            clamped = true;
                        }
                    }

                    if (clamped) {
                        value = ((StateListener)converter.fromVector).invoke(vector);
                    }
                }

                // A clamped value ends the run: both states take the value, the run stops, its
                // finish callback fires and the flag is set.
                if (!CheckUtils.isEqual(value, current.getValue())) {
                    animated.state.value.setValue(value);
                    animState.value.setValue(value);
                    _ar.isRunning.setValue(Boolean.FALSE);
                    _ar.finishCallback.invoke();
                    changedFlag.value = true;
                }

                return _r;
            }
            case 1: {
                ScrollableNode _s = (ScrollableNode)first;
                CancellableJob _c = (CancellableJob)second;
                ScrollScopeHolder _scs = (ScrollScopeHolder)third;
                float amount = (Float)_arg1;
                // The sign is -1 unless reverseDirection is set. It is applied again to the
                // consumed amount, so both values are compared in the same direction.
                if (_s.reverseDirection) {
                    direction = 1.0F;
                }

                float _ao = direction * amount;
                ScrollLogic _aconv = _s.scrollLogic;
                long _toPixels = _aconv.orient(_aconv.toVector(_ao));
                ScrollLogic scopeLogic = _scs.logic;
                float _scrapConsumed = _aconv.toFloat(_aconv.orient(scopeLogic.dispatchScroll(scopeLogic.scrollScope, _toPixels, 1))) * direction;

                // Any shortfall cancels the job. For example, asking for 10 and consuming 4
                // cancels it.
                if (Math.abs(_scrapConsumed) < Math.abs(amount)) {
                    CancellationException _ce = new CancellationException(
                            "Scroll animation cancelled because scroll was not consumed (" + _scrapConsumed +
                                    " < " + amount + ")"
                    );
                    _ce.initCause(null);
                    _c.cancel(_ce);
                }

                return _r;
            }
            case 2: {
                FragmentHost _loader = (FragmentHost)first;
                ObserverFactoryHolder _vm = (ObserverFactoryHolder)second;
                ObserverTarget target = (ObserverTarget)third;

                if ((LifecycleSource)_arg1 != null) {
                    ViewLifecycleHolder _mat = _loader.getViewOwner();
                    _mat.initialize();
                    EmojiLoader _processor = _mat.registry;

                    // The watcher is added only once the phase is at least CREATED.
                    if (_processor.currentPhase.compareTo(LifecyclePhase.CREATED) >= 0) {
                        _processor.addWatcher((LifecycleWatcher) _vm.observerFactory.invoke(target));
                    }
                }

                return _r;
            }
            case 3: {
                LifecycleSource _txt = (LifecycleSource)first;
                EventSink _tw = (EventSink)second;
                StateListener callback = (StateListener)third;

                ValueRef _hv = new ValueRef();
                TextObserverHandler _cs = new TextObserverHandler(_tw, _hv, callback);
                _txt.getLifecycle().addWatcher(_cs);
                // The returned disposer holds the same handler and ref, so it can remove what was
                // added here.
                return new ObserverDisposer(_txt, _cs, _hv);
            }
            case 4: {
                ReadableValue layoutState = (MutableValue)first;
                AnnotatedText _as = (AnnotatedText)second;
                Context _ctx = (Context)third;
                PackedPoint point = (PackedPoint)_arg1;
                LaidOutText layoutResult = (LaidOutText)layoutState.getValue();

                if (layoutResult != null) {
                    // The packed point holds x in the high 32 bits and y in the low 32 bits, both
                    // as raw float bits.
                    long packed = point.packedValue;
                    ArrayList infos = layoutResult.multiParagraph.paragraphInfos;
                    int yBits = (int)(packed & 0xffffffffL);
                    ParagraphEntry _p = (ParagraphEntry)infos.get(ParagraphSearch.findIndexByY(infos, Float.intBitsToFloat(yBits)));
                    int end = _p.endIndex;
                    int _offset = _p.startIndex;
                    // An empty paragraph leaves the offset at its startIndex. Otherwise the local
                    // offset is added, so a paragraph starting at 40 with a local offset of 5
                    // gives 45.
                    if (end - _offset != 0) {
                        TextParagraph paragraph = _p.paragraph;
                        float x = Float.intBitsToFloat((int)(packed >> 32));
                        float y = Float.intBitsToFloat(yBits) - _p.top;
                        // Point relative to the paragraph, packed as x in the high and y in the low 32 bits
                        long local = (long)Float.floatToRawIntBits(x) << 32
                                | Float.floatToRawIntBits(y) & 0xffffffffL;
                        LayoutWrapper wrapper = paragraph.layoutWrapper;
                        int localY = (int)Float.intBitsToFloat((int)(0xffffffffL & local));
                        int line = wrapper.layout.getLineForVertical(localY - wrapper.topPadding);
                        int lineCount = wrapper.lineCount;
                        Layout textLayout = wrapper.layout;
                        int length;
                        // A line at or past lineCount maps to the end of the layout text.
                        if (line >= lineCount) {
                            length = textLayout.getText().length();
                        } else {
                            float localX = Float.intBitsToFloat((int)(local >> 32));
                            length = textLayout.getOffsetForHorizontal(line,
                                    wrapper.horizontalShift(line) * -1.0F + localX);
                        }
                        _offset += length;
                    }

                    // Only the first "URL" annotation at the tapped offset opens a VIEW intent.
                    RangedItem _a = (RangedItem)ListHelpers.firstOrNull(_as.getAnnotations(_offset, _offset, "URL"));

                    if (_a != null) {
                        _ctx.startActivity(new Intent(
                                "android.intent.action.VIEW",
                                Objects.requireNonNull(Uri.parse((String)_a.item))
                        ));
                    }
                }

                return _r;
            }
            case 5: {
                SettingsFragment _tmp = (SettingsFragment)first;
                Context _ctx = (Context)second;
                IntState _sta = (IntState)third;
                int _color = (Integer)_arg1;
                // The UI state is updated before the preference is written and the overlay is
                // refreshed.
                _sta.setIntValue(_color);
                AppInfo prefs = _tmp.prefs;
                if (prefs == null) {
                    CheckUtils.failUninitialized("prefs");
                    throw null;
                }

                SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                editor.putInt("APP_COLOR", _color);
                editor.apply();
                IconOverlay.refresh(_ctx);
                return _r;
            }
            case 6: {
                SettingsFragment fragment = (SettingsFragment)first;
                Context _ct = (Context)second;
                MutableValue _mst = (MutableValue)third;
                AppInfo prefs = fragment.prefs;
                if (prefs == null) {
                    CheckUtils.failUninitialized("prefs");
                    throw null;
                }

                // Toggles the stored GPS setting. The new value is then read back from the state
                // and persisted.
                _mst.setValue(!prefs.getGpsLocation());
                AppInfo currentPrefs = fragment.prefs;
                if (currentPrefs == null) {
                    CheckUtils.failUninitialized("prefs");
                    throw null;
                }

                boolean enabled = (Boolean)_mst.getValue();
                SharedPreferences.Editor editor = currentPrefs.sharedPreferences.edit();
                editor.putBoolean("GPS_LOCATION", enabled);
                editor.apply();
                if ((Boolean)_mst.getValue()) {
                    List entries = IconOverlay.entries;
                    int _perm = CheckUtils.checkPermission(_ct, "android.permission.ACCESS_FINE_LOCATION");
                    int coarsePerm = CheckUtils.checkPermission(_ct, "android.permission.ACCESS_COARSE_LOCATION");

                    // Permissions are requested only when both the fine and the coarse check
                    // return nonzero.
                    if (_perm != 0 && coarsePerm != 0) {
                        PermissionHelper.requestPermissions(_ct,
                                new String[]{
                                        "android.permission.ACCESS_FINE_LOCATION",
                                        "android.permission.ACCESS_COARSE_LOCATION"
                                }, 666, "Location");
                    }
                }
                return _r;
            }
            default: {
                FlagHolder _flag = (FlagHolder)third;
                RangedItem previous = (RangedItem)first;
                TextStyleSpec _m = (TextStyleSpec)second;
                RangedItem item = (RangedItem)_arg1;
                RangedItem mapped;
                // The flag records whether the previous call's item equalled previous. While it is
                // set, a style span with exactly previous's range is replaced by _m, or by a
                // default spec when _m is null.
                if (_flag.value) {
                    Object content = item.item;
                    int end = item.end;
                    int start = item.start;
                    if (content instanceof TextStyleSpec && start == previous.start && end == previous.end) {
                        mapped = new RangedItem(start, end,
                                _m == null
                                ? new TextStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, 65535) : _m);
                    } else {
                        mapped = item;
                    }
                } else {
                    mapped = item;
                }

                // This is updated after mapping, so it affects the next item, not this one.
                _flag.value = previous.equals(item);
                return mapped;
            }
        }
    }
}
