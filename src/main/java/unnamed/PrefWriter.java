/*
 * Saves one int preference with apply, which returns before the value reaches disk.
 */
package unnamed;

import android.content.SharedPreferences;

/** Writes one preference. */
public final class PrefWriter {
    private PrefWriter() {
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
