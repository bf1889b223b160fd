/*
 * Serves as a one-argument callback shared by several settings rows, where kind picks the
 * behaviour and the three stored objects are cast to match it. Kind 4 opens the URL annotated at a
 * tapped text offset. Kind 5 stores a chosen app color and refreshes the icon overlay. Kind 6
 * toggles the GPS location setting and asks for location permission when it is turned on. Any
 * other kind does nothing, and every path returns Unit.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

public final class SettingsRowCallback implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SettingsRowCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 4: {
                State layoutState = (State) first;
                AnnotatedString text = (AnnotatedString) second;
                Context context = (Context) third;
                TextLayoutResult layoutResult = (TextLayoutResult)layoutState.getValue();

                // With no layout result in the state yet, the tap is ignored.
                if (layoutResult != null) {
                    // The caller turns the tap position into a character offset
                    // (TextLayoutResult.getOffsetForPosition).
                    int offset = (Integer) value;

                    // Only annotations tagged URL whose range covers the offset match, and the
                    // first one is used. For example, a tap at offset 12 matches a URL range
                    // spanning 10 to 20, while no match leaves the tap without effect.
                    AnnotatedString.Range link = CollectionsKt.firstOrNull(text.getStringAnnotations("URL", offset, offset));

                    if (link != null) {
                        context.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Objects.requireNonNull(Uri.parse((String) link.getItem()))
                        ));
                    }
                }

                return unit;
            }
            case 5: {
                SettingsFragment fragment = (SettingsFragment) first;
                Context context = (Context) second;
                MutableIntState colorState = (MutableIntState) third;
                int color = (Integer) value;
                // The UI state is updated before saving, so the row shows the new color even
                // though the write is applied asynchronously.
                colorState.setIntValue(color);
                AppInfo prefs = fragment.prefs;
                // fragment.prefs is a late-initialised property; reading it before it is set
                // throws UninitializedPropertyAccessException naming prefs.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                SharedPreferences.Editor editor = prefs.preferences.edit();
                editor.putInt("APP_COLOR", color);
                editor.apply();
                // Refreshes the overlay after the new APP_COLOR is in the preferences' in-memory
                // state, since apply updates memory at once.
                IconOverlay.refresh(context);
                return unit;
            }
            case 6: {
                SettingsFragment fragment = (SettingsFragment) first;
                Context context = (Context) second;
                MutableState gpsState = (MutableState) third;
                AppInfo prefs = fragment.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                // The new value is the opposite of the stored one, not of the current UI state.
                // For example, a stored true makes the state false, and that false is then written
                // back to GPS_LOCATION.
                gpsState.setValue(!prefs.getGpsLocation());
                AppInfo currentPrefs = fragment.prefs;
                if (currentPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                boolean enabled = (Boolean) gpsState.getValue();
                SharedPreferences.Editor editor = currentPrefs.preferences.edit();
                editor.putBoolean("GPS_LOCATION", enabled);
                editor.apply();
                // Permission checks happen only when the setting was just turned on; turning it
                // off stores false and stops here.
                if ((Boolean) gpsState.getValue()) {
                    int finePerm = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                    int coarsePerm = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

                    // Permissions are requested only when neither the fine nor the coarse one is
                    // granted.
                    if (finePerm != PackageManager.PERMISSION_GRANTED && coarsePerm != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions(context,
                                new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                }, 666, "Location");
                    }
                }
                return unit;
            }
        }
        return unit;
    }
}
