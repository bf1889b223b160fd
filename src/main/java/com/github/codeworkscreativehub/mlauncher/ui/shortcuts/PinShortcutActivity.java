/*
 * Reads the pin request from the intent that launched the activity and pins nothing until the user
 * confirms in a dialog. The activity lives only as long as that dialog, so any way of closing it
 * ends the activity.
 */
package com.github.codeworkscreativehub.mlauncher.ui.shortcuts;

import android.app.AlertDialog;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import app.mlauncher.R;

import unnamed.PinShortcutClickListener;

/**
 * Opened by the system when another app asks to pin a shortcut
 * (android.content.pm.action.CONFIRM_PIN_SHORTCUT): a dialog where the user may type a name, then
 * pins it (PinShortcutClickListener) or cancels.
 */
public class PinShortcutActivity extends ComponentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherApps.PinItemRequest request = getSystemService(LauncherApps.class).getPinItemRequest(getIntent());
        // There is no request when the intent carries none. Any other request type, such as a
        // widget pin, also ends the activity without showing anything.
        if (request == null || request.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            finish();
            return;
        }
        ShortcutInfo info = request.getShortcutInfo();
        String label = String.valueOf(info.getShortLabel());
        EditText input = new EditText(this);
        // The short label goes in as a hint, not as text, so the field starts empty.
        input.setHint(label);
        // The dismiss listener finishes the activity after the add button, after cancel, and after
        // a tap outside the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.pin_shortcut_title)
                .setView(input)
                .setPositiveButton(R.string.pin_shortcut_add, new PinShortcutClickListener(request, input, label, info, this))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
