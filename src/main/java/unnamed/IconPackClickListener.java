/*
 * Runs when a button of the icon-pack dialog is clicked, whatever the value of which. For each
 * checked box, custom and default, it applies the chosen package as icon source and pack. It then
 * schedules an app restart, which happens even when neither box is checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.github.codeworkscreativehub.mlauncher.ui.iconpack.ApplyIconPackActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class IconPackClickListener implements DialogInterface.OnClickListener
{
	public final String packageName;
	public final CheckBox customCheckBox;
	public final ApplyIconPackActivity activity;
	public final CheckBox defaultCheckBox;
	
	public IconPackClickListener(String packageName, CheckBox customCheckBox, ApplyIconPackActivity activity, CheckBox defaultCheckBox) {
		this.packageName = packageName;
		this.customCheckBox = customCheckBox;
		this.activity = activity;
		this.defaultCheckBox = defaultCheckBox;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Each checked box starts its own single-thread background task, whose thread ends with
		// it. It then saves the source and pack in prefs and mirrors each value into the view
		// model. Both prefs and viewModel must be initialized, or this throws.
		if (this.customCheckBox.isChecked()) {
			// A new executor is made for each click and shut down right after submitting; shutdown
			// lets the queued task finish but accepts no more work.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			// This branch passes 0 and the default branch passes 1, with the same package name in
			// both.
			executor.execute(new IconPackTask(this.activity, this.packageName, 0));
			executor.shutdown();
			AppInfo prefs = this.activity.prefs;
			if (prefs == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			// The prefs writes and view-model updates run on the calling thread right after
			// submission, so they do not wait for IconPackTask to finish.
			prefs.setCustomIconSource(IconSource.Custom);
			SettingsViewModel viewModel = this.activity.viewModel;
			if (viewModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
			viewModel.customIconSource.setValue(IconSource.Custom);
			AppInfo prefs2 = this.activity.prefs;
			if (prefs2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			prefs2.setCustomIconPack(this.packageName);
			SettingsViewModel viewModel2 = this.activity.viewModel;
			if (viewModel2 != null) {
				viewModel2.customIconPack.setValue(this.packageName);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
		}
		if (this.defaultCheckBox.isChecked()) {
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(new IconPackTask(this.activity, this.packageName, 1));
			executor.shutdown();
			AppInfo prefs3 = this.activity.prefs;
			if (prefs3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			prefs3.setDefaultIconSource(IconSource.Custom);
			SettingsViewModel viewModel3 = this.activity.viewModel;
			if (viewModel3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
			viewModel3.defaultIconSource.setValue(IconSource.Custom);
			AppInfo prefs4 = this.activity.prefs;
			if (prefs4 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}
			prefs4.setDefaultIconPack(this.packageName);
			SettingsViewModel viewModel4 = this.activity.viewModel;
			if (viewModel4 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
			viewModel4.defaultIconPack.setValue(this.packageName);
		}
		// Builds the restart from the app's own launch intent; if the package has no launch
		// intent, the component passed on is null.
		Intent launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.getPackageName());
		// makeRestartActivityTask gives an intent that starts the component as a new task,
		// clearing any existing one.
		Intent restartIntent = Intent.makeRestartActivityTask(launchIntent != null ? launchIntent.getComponent() : null);
		CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
		// The scope is built on the IO dispatcher, but launch overrides it with Main, so
		// CoroutineBlock runs on the main thread with the activity and the restart intent. It is
		// launched without waiting for the background icon tasks.
		BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CoroutineBlock(this.activity, restartIntent, null, 2));
	}
}
