package com.github.codeworkscreativehub.mlauncher.ui.iconpack;

import android.app.Activity;

/** Stand-in for the icon-pack chooser (extra "IconCacheTarget"); the icon-pack issue writes the screen. */
public class CustomIconSelectionActivity extends Activity {
}
