package unnamed;

import android.content.Context;

/** Whether the drawer shows the keyboard by itself (AUTO_SHOW_KEYBOARD, on by default). */
public final class KeyboardPrefs {
    private KeyboardPrefs() {
    }

    public static boolean isAutoShow(Context context) {
        return new AppInfo(context).preferences.getBoolean("AUTO_SHOW_KEYBOARD", true);
    }
}
