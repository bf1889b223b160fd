package unnamed;

import com.github.codeworkscreativehub.mlauncher.Mlauncher;

/** A string resource by id, filled with the given arguments, for code that has no Context at hand. */
public class ResourceStrings {
    public static String getString(int id, Object... args) {
        return Mlauncher.appContext.getString(id, args);
    }
}
