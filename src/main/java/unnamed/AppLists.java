package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** Packages kept out of the recent apps: those of the hidden apps. */
public final class AppLists {
    private AppLists() {
    }

    public static ArrayList excludedPackages(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        for (String entry : new AppInfo(context).getHiddenApps()) {
            packages.add(entry.split("\\|")[0]);
        }
        return packages;
    }
}
