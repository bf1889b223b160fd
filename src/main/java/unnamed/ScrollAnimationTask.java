package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.core.content.ContextCompat;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for several callbacks. kind selects the branch in invoke and decides what
 * first, second and third hold.
 */
public final class ScrollAnimationTask implements Function1<Object, Object> {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ScrollAnimationTask(Object _1, Object _2, Object _3, byte _k) {
        kind = _k;
        first = _1;
        second = _2;
        third = _3;
    }

    @Override
    public final Object invoke(Object _arg1) {
        Unit _r = Unit.INSTANCE;

        switch (kind) {
            case 4: {
                State layoutState = (MutableState)first;
                AnnotatedString _as = (AnnotatedString)second;
                Context _ctx = (Context)third;
                TextLayoutResult layoutResult = (TextLayoutResult)layoutState.getValue();

                if (layoutResult != null) {
                    // The caller turns the tap position into a character offset
                    // (TextLayoutResult.getOffsetForPosition).
                    int _offset = (Integer)_arg1;

                    // Only the first "URL" annotation at the tapped offset opens a VIEW intent.
                    AnnotatedString.Range _a = (AnnotatedString.Range)CollectionsKt.firstOrNull(_as.getStringAnnotations("URL", _offset, _offset));

                    if (_a != null) {
                        _ctx.startActivity(new Intent(
                                "android.intent.action.VIEW",
                                Objects.requireNonNull(Uri.parse((String)_a.getItem()))
                        ));
                    }
                }

                return _r;
            }
            case 5: {
                SettingsFragment _tmp = (SettingsFragment)first;
                Context _ctx = (Context)second;
                MutableIntState _sta = (MutableIntState)third;
                int _color = (Integer)_arg1;
                // The UI state is updated before the preference is written and the overlay is
                // refreshed.
                _sta.setIntValue(_color);
                AppInfo prefs = _tmp.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                SharedPreferences.Editor editor = prefs.preferences.edit();
                editor.putInt("APP_COLOR", _color);
                editor.apply();
                IconOverlay.refresh(_ctx);
                return _r;
            }
            case 6: {
                SettingsFragment fragment = (SettingsFragment)first;
                Context _ct = (Context)second;
                MutableState _mst = (MutableState)third;
                AppInfo prefs = fragment.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                // Toggles the stored GPS setting. The new value is then read back from the state
                // and persisted.
                _mst.setValue(!prefs.getGpsLocation());
                AppInfo currentPrefs = fragment.prefs;
                if (currentPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                boolean enabled = (Boolean)_mst.getValue();
                SharedPreferences.Editor editor = currentPrefs.preferences.edit();
                editor.putBoolean("GPS_LOCATION", enabled);
                editor.apply();
                if ((Boolean)_mst.getValue()) {
                    int _perm = ContextCompat.checkSelfPermission(_ct, "android.permission.ACCESS_FINE_LOCATION");
                    int coarsePerm = ContextCompat.checkSelfPermission(_ct, "android.permission.ACCESS_COARSE_LOCATION");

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
        }
        return _r;
    }
}
