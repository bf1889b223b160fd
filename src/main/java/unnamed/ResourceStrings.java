package unnamed;

import com.github.codeworkscreativehub.mlauncher.Mlauncher;

/** The app's strings by resource id, formatted with the given arguments. */
public class ResourceStrings {
    public static String getString(int id, Object... args) {
        return Mlauncher.appContext.getString(id, args);
    }
}
