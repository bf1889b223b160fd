/*
 * Turns a setting choice, picked by its label, into app state, with `kind` selecting one of five
 * handlers. Each handler finds the label's index in `options` and reads the value at the same
 * index from `values`, so both lists must line up; an unknown label changes nothing. Most known
 * choices update the shared MutableState and are saved in the fragment's preferences, and some
 * then post or launch follow-up work. The fragment's prefs, and where used its viewModel, must be
 * set before invoke, or Kotlin's uninitialized-property exception is thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import com.github.codeworkscreativehub.mlauncher.MainActivity;
import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;
import com.github.codeworkscreativehub.mlauncher.ui.iconpack.CustomIconSelectionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SettingsOptionHandler implements Function1<Object, Object> {
	public final int kind;
	public final ArrayList options;
	/**
	 * Values at the same positions as the labels in options, cast to each handler's own enum type.
	 */
	public final List values;
	public final SettingsFragment fragment;
	public final MutableState state;

	public SettingsOptionHandler(ArrayList options,
								 List values,
								 SettingsFragment fragment,
								 MutableState state,
								 int kind) {
		this.kind = kind;
		this.options = options;
		this.values = values;
		this.fragment = fragment;
		this.state = state;
	}

	@Override
	public final Object invoke(Object input) {
		// Any kind above 3, or a negative one, falls through to the search engine handler.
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

	private Unit selectSearchEngine(String title) {
		title.getClass();
		Iterator<String> iterator = options.iterator();
		// Linear search for the first equal label; i ends as its index, or -1 if none matches.
		// Example: options [A, B] with title B gives 1.
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (Intrinsics.areEqual(iterator.next(), title)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			SearchEngine value = (SearchEngine) values.get(i);
			state.setValue(value);
			// throwUninitializedPropertyAccessException always throws, so the following throw null
			// is never reached.
			AppInfo ref = fragment.prefs;
			if (ref == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			SharedPreferences.Editor edit = ref.preferences.edit();
			// The enum constant's name is what gets stored, so renaming a constant changes the
			// saved value.
			edit.putString("SEARCH_ENGINE", value.name());
			edit.apply();
		}
		return Unit.INSTANCE;
	}

	private Unit selectIconSource(String optionKey) {
		optionKey.getClass();
		Iterator<String> iterator = options.iterator();
		// Same first-match search as above; -1 means no match.
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (Intrinsics.areEqual(iterator.next(), optionKey)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			IconSource source = (IconSource) values.get(i);
			// A Custom source only opens the picker activity; neither state nor preferences are
			// changed here.
			if (source == IconSource.Custom) {
				IconType type = IconType.APP_LIST;
				Intent intent = new Intent(fragment.requireContext(),
										   CustomIconSelectionActivity.class);
				intent.putExtra("IconCacheTarget", String.valueOf(type));
				fragment.startActivity(intent);
			} else {
				AppInfo ref = fragment.prefs;
				if (ref == null) {
					Intrinsics.throwUninitializedPropertyAccessException("prefs");
					throw null;
				}
				// Clears the stored icon pack before recording the new source, then mirrors the
				// source into state, prefs and the view model.
				ref.setIconPackPackage("");
				state.setValue(source);
				AppInfo ref2 = fragment.prefs;
				if (ref2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("prefs");
					throw null;
				}
				ref2.setIconSource(source);
				SettingsViewModel viewModel = fragment.viewModel;
				if (viewModel != null) {
					viewModel.iconSource.setValue(source);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("viewModel");
					throw null;
				}
			}
		}
		return Unit.INSTANCE;
	}

	private Unit selectLanguage(String selectionKey) {
		selectionKey.getClass();
		Iterator<String> iterator = options.iterator();
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (Intrinsics.areEqual(iterator.next(), selectionKey)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			AppLanguage lang = (AppLanguage) values.get(i);
			state.setValue(lang);
			AppInfo ref = fragment.prefs;
			if (ref == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			SharedPreferences.Editor edit = ref.preferences.edit();
			// The language is written twice: through the fragment's prefs and through a fresh
			// AppInfo built from the context.
			edit.putString("APP_LANGUAGE", lang.name());
			edit.apply();
			Context context = fragment.requireContext();
			SharedPreferences prefs = new AppInfo(context).preferences;
			SharedPreferences.Editor prefEdit = prefs.edit();
			prefEdit.putString("APP_LANGUAGE", lang.name());
			prefEdit.apply();
			// Pending icons are dropped and ReloadTask runs on the main thread 100 ms later.
			AppState.pendingIcons = null;
			new Handler(Looper.getMainLooper()).postDelayed(new ReloadTask(1), 100L);
		}
		return Unit.INSTANCE;
	}

	private Unit selectTheme(String themeName) {
		themeName.getClass();
		Iterator<String> iterator = options.iterator();
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (Intrinsics.areEqual(iterator.next(), themeName)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			AppTheme chosen = (AppTheme) values.get(i);
			state.setValue(chosen);
			AppInfo ref = fragment.prefs;
			if (ref == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			SharedPreferences.Editor edit = ref.preferences.edit();
			edit.putString("APP_THEME", chosen.name());
			edit.apply();
			((ComposeView) fragment.holder.secondary).setContent(
					(Function2) ComposableLambdaKt.composableLambdaInstance(497859932, true,
						   new ComposeContentFactory(
								   fragment, 0)));
		}
		return Unit.INSTANCE;
	}

	private Unit selectFont(String fontOption) {
		fontOption.getClass();
		Iterator<String> iterator = options.iterator();
		int i = 0;
		while (true) {
			if (!iterator.hasNext()) {
				i = -1;
				break;
			} else if (Intrinsics.areEqual(iterator.next(), fontOption)) {
				break;
			} else {
				i++;
			}
		}
		if (i != -1) {
			LauncherFont fontValue = (LauncherFont) values.get(i);
			// Custom only launches MainActivity's font picker with a match-all MIME filter, and
			// the choice is not saved here. The activity must be a MainActivity or the cast
			// throws.
			if (fontValue == LauncherFont.Custom) {
				FragmentActivity activity = fragment.getActivity();
				ActivityResultLauncher<String[]> picker =
						((MainActivity) activity).pickCustomFont;
				if (picker != null) {
					picker.launch(new String[]{"*/*"});
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("pickCustomFont");
					throw null;
				}
			} else {
				state.setValue(fontValue);
				AppInfo ref = fragment.prefs;
				if (ref == null) {
					Intrinsics.throwUninitializedPropertyAccessException("prefs");
					throw null;
				}
				SharedPreferences.Editor edit = ref.preferences.edit();
				edit.putString("LAUNCHER_FONT", fontValue.name());
				edit.apply();
				Context ctx = fragment.requireContext();
				Intent launchIntentForPackage =
						ctx.getPackageManager()
								.getLaunchIntentForPackage(ctx.getPackageName());
				// If the package has no launch intent, a null component is passed.
				Intent restartIntent = Intent.makeRestartActivityTask(
						launchIntentForPackage != null
								? launchIntentForPackage.getComponent() : null);
				// The Main dispatcher passed to launch replaces the scope's IO dispatcher, so
				// CoroutineBlock starts on the main thread.
				BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
							 Dispatchers.getMain(), CoroutineStart.DEFAULT,
							 new CoroutineBlock(ctx, restartIntent, null,
												2));
			}
		}
		return Unit.INSTANCE;
	}
}
