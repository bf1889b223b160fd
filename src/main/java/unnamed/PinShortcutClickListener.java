/*
 * Handles the confirm button of the pin-shortcut dialog. It accepts the launcher's pin request,
 * stores an alias the user typed for the shortcut if one was given, shows a confirmation toast and
 * closes the activity. If the request is invalid or cannot be accepted, it only logs an error and
 * then closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.ui.shortcuts.PinShortcutActivity;

import kotlin.text.StringsKt;

public final class PinShortcutClickListener implements DialogInterface.OnClickListener {
   public final PinShortcutActivity activity;
   public final LauncherApps.PinItemRequest request;
   public final EditText input;
   public final String originalLabel;
   public final ShortcutInfo shortcutInfo;

   public PinShortcutClickListener(LauncherApps.PinItemRequest request, EditText input, String originalLabel, ShortcutInfo shortcutInfo, PinShortcutActivity activity) {
      this.request = request;
      this.input = input;
      this.originalLabel = originalLabel;
      this.shortcutInfo = shortcutInfo;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // isValid is checked first, so accept is called only on a request that is still valid. If
      // either returns false, both the alias and the toast are skipped.
      if (this.request.isValid() && this.request.accept()) {
         String label = StringsKt.trim(this.input.getText().toString()).toString();
         // An alias is stored only when the trimmed input is non-empty and differs from the
         // original label. For example, input "  Mail " with the label "Mail" trims to "Mail", so
         // nothing is stored.
         if (label.length() > 0 && !label.equals(this.originalLabel)) {
            String packageName = this.shortcutInfo.getPackage();
            // The key combines the shortcut's package with "shortcut:" plus its id. The alias is
            // stored under that key with an "_ALIAS" suffix.
            String key = KeyBuilder.buildKey(packageName, "shortcut:" + this.shortcutInfo.getId());
            SharedPreferences prefs = new AppInfo(this.activity).preferences;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key.concat("_ALIAS"), label);
            editor.apply();
         }

         // Shown for every accepted request, with or without an alias.
         Toast.makeText(this.activity, ResourceStrings.getString(R.string.shortcut_added), Toast.LENGTH_SHORT).show();
      } else {
         Log.e("PinShortcutActivity", "Pin request could not be accepted", null);
      }

      // The activity finishes in every case, whether the request was accepted or not.
      this.activity.finish();
   }
}
