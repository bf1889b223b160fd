package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.platform.ComposeView;

import com.github.codeworkscreativehub.mlauncher.MainActivity;
import com.github.codeworkscreativehub.mlauncher.data.Message;
import com.github.codeworkscreativehub.mlauncher.data.MessageWrong;
import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;
import com.github.codeworkscreativehub.mlauncher.ui.iconpack.CustomIconSelectionActivity;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One listener serves five settings pickers, chosen by kind. options and values are parallel
 * lists: the label at index i in options stands for the value at index i in values.
 */
public final class SettingsOptionHandler implements StateListener {
	public final byte kind;
	public final ArrayList options;
	public final ValueList values;
	public final SettingsFragment fragment;
	public final ValueState state;

	public SettingsOptionHandler(ArrayList options,
								 ValueList values,
								 SettingsFragment fragment,
								 ValueState state,
								 byte kind) {
		this.kind = kind;
		this.options = options;
		this.values = values;
		this.fragment = fragment;
		this.state = state;
	}

	@Override
	public final Object invoke(Object input) {
		// Kind 0 is language, 1 icon source, 2 theme and 3 font. Any other kind falls through to
		// search engine.
		switch (kind) {
			case 0:
				return selectLanguage((String) input);
			case 1:
				return selectIconSource((String) input);
			case 2:
				return selectTheme((String) input);
			case 3:
				return selectFont((String) input);
			default:
				return selectSearchEngine((String) input);
		}
	}

	private sy2 selectSearchEngine(String title) {
		title.getClass();
		// Linear search for the first label equal to the title, so with duplicate labels the first
		// one wins. When nothing matches, i ends as -1 and nothing is saved.
		Iterator<String> iterator = options.iterator();
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (NullSafe.equalsValue(iterator.next(), title)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			SearchEngine value = (SearchEngine) values.get(i);
			state.setValue(value);
			Prefs ref = fragment.prefs;
			if (ref == null) {
				NullSafe.throwUninitialized("prefs");
				throw null;
			}
			value.getClass();
			SharedPreferences.Editor edit = ref.preferences.edit();
			edit.getClass();
			// The stored value is the enum constant's name.
			edit.putString("SEARCH_ENGINE", value.name());
			edit.apply();
		}
		return sy2.a;
	}

	private sy2 selectIconSource(String optionKey) {
		optionKey.getClass();
		Iterator<String> iterator = options.iterator();
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (NullSafe.equalsValue(iterator.next(), optionKey)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			IconSource source = (IconSource) values.get(i);
			// Custom only opens the icon selection screen for the app list. State, prefs and view
			// model are left unchanged here.
			if (source == IconSource.Custom) {
				IconType type = IconType.APP_LIST;
				Intent intent = new Intent(fragment.M(),
										   CustomIconSelectionActivity.class);
				intent.putExtra("IconCacheTarget", String.valueOf(type));
				fragment.R(intent);
			} else {
				Prefs ref = fragment.prefs;
				if (ref == null) {
					NullSafe.throwUninitialized("prefs");
					throw null;
				}
				List configs = IconOverlay.overlays;
				// The icon pack package is cleared before the new source goes into state, prefs
				// and the view model.
				ref.setIconPackPackage("");
				state.setValue(source);
				Prefs ref2 = fragment.prefs;
				if (ref2 == null) {
					NullSafe.throwUninitialized("prefs");
					throw null;
				}
				ref2.setIconSource(source);
				SettingsViewModel viewModel = fragment.viewModel;
				if (viewModel != null) {
					viewModel.iconSource.j(source);
				} else {
					NullSafe.throwUninitialized("viewModel");
					throw null;
				}
			}
		}
		return sy2.a;
	}

	private sy2 selectLanguage(String selectionKey) {
		selectionKey.getClass();
		Iterator<String> iterator = options.iterator();
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (NullSafe.equalsValue(iterator.next(), selectionKey)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			AppLanguage lang = (AppLanguage) values.get(i);
			state.setValue(lang);
			Prefs ref = fragment.prefs;
			if (ref == null) {
				NullSafe.throwUninitialized("prefs");
				throw null;
			}
			lang.getClass();
			SharedPreferences.Editor edit = ref.preferences.edit();
			edit.getClass();
			edit.putString("APP_LANGUAGE", lang.name());
			edit.apply();
			Context context = fragment.N();
			Moshi moshi = new Moshi.Builder().build();
			moshi.getClass();
			ParameterizedType messageListType =
					Types.newParameterizedType(List.class, Message.class);
			Wrong.registerAdapter(messageListType, moshi, messageListType);
			ParameterizedType wrongListType =
					Types.newParameterizedType(List.class,
											   MessageWrong.class);
			Wrong.registerAdapter(wrongListType, moshi, wrongListType);
			// The language is written a second time, straight into the "app.mlauncher.prefs" file
			// taken from the context, besides the fragment's Prefs.
			SharedPreferences prefs = context.getSharedPreferences(
					"app.mlauncher.prefs", 0);
			prefs.getClass();
			context.getSharedPreferences("app.mlauncher.prefs.onboarding", 0)
					.getClass();
			SharedPreferences.Editor prefEdit = prefs.edit();
			prefEdit.getClass();
			prefEdit.putString("APP_LANGUAGE", lang.name());
			prefEdit.apply();
			AppState.pendingIcons = null;
			List configs = IconOverlay.overlays;
			// The reload runs on the main looper 100 ms later, after both apply() calls have been
			// queued and pendingIcons has been cleared.
			new Handler(Looper.getMainLooper()).postDelayed(new ReloadTask((byte) 1), 100L);
		}
		return sy2.a;
	}

	private sy2 selectTheme(String themeName) {
		themeName.getClass();
		Iterator<String> iterator = options.iterator();
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (NullSafe.equalsValue(iterator.next(), themeName)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			AppTheme chosen = (AppTheme) values.get(i);
			state.setValue(chosen);
			Prefs ref = fragment.prefs;
			if (ref == null) {
				NullSafe.throwUninitialized("prefs");
				throw null;
			}
			chosen.getClass();
			SharedPreferences.Editor edit = ref.preferences.edit();
			edit.getClass();
			edit.putString("APP_THEME", chosen.name());
			edit.apply();
			// After the theme is saved, the holder's secondary ComposeView gets its content set
			// again.
			TaggedHolder h =
					fragment.holder;
			h.getClass();
			((ComposeView) h.secondary).setContent(
					new sv(497859932, true,
						   new ComposeContentFactory(
								   fragment, (byte) 0)));
		}
		return sy2.a;
	}

	private sy2 selectFont(String fontOption) {
		fontOption.getClass();
		Iterator<String> iterator = options.iterator();
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (NullSafe.equalsValue(iterator.next(), fontOption)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			LauncherFont fontValue = (LauncherFont) values.get(i);
			// Custom opens the font file picker for any MIME type. State and prefs are not touched
			// until a file comes back elsewhere.
			if (fontValue == LauncherFont.Custom) {
				jb activity = fragment.i();
				activity.getClass();
				FilePicker picker =
						((MainActivity) activity).pickCustomFont;
				if (picker != null) {
					picker.launch(new String[]{"*/*"});
				} else {
					// pickCustomFont must be set on MainActivity before a custom font can be
					// chosen; otherwise this throws.
					NullSafe.throwUninitialized("pickCustomFont");
					throw null;
				}
			} else {
				state.setValue(fontValue);
				Prefs ref = fragment.prefs;
				if (ref == null) {
					NullSafe.throwUninitialized("prefs");
					throw null;
				}
				fontValue.getClass();
				SharedPreferences.Editor edit = ref.preferences.edit();
				edit.getClass();
				edit.putString("LAUNCHER_FONT", fontValue.name());
				edit.apply();
				Context ctx = fragment.N();
				Intent launchIntentForPackage =
						ctx.getPackageManager()
								.getLaunchIntentForPackage(ctx.getPackageName());
				// If the package has no launch intent, the restart task is built with a null
				// component. The context and this intent go to the block launched below.
				Intent restartIntent = Intent.makeRestartActivityTask(
						launchIntentForPackage != null
								? launchIntentForPackage.getComponent() : null);
				j40 ioDispatcher = CoroutineDispatchers.IO;
				Utils.launch(Scopes.create(dz1.v),
							 od1.a, null,
							 new CoroutineBlock(ctx, restartIntent, null,
												(byte) 2), 2);
			}
		}
		return sy2.a;
	}
}
