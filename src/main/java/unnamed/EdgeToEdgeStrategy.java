/*
 * Puts the window into edge-to-edge mode: both bars become transparent, an insets controller is
 * chosen by API level, and the bar icon appearance is set from the two foreground flags.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class EdgeToEdgeStrategy extends EdgeToEdgeBase {

    @Override
    public void apply(
            BarStyle systemBarInsets,
            BarStyle tappableElementInsets,
            Window window,
            View view,
            boolean statusBarForegroundIsLight,
            boolean systemBarForegroundIsLight
    ) {
        // Each getClass() call throws NullPointerException on a null argument before any window
        // state changes.
        systemBarInsets.getClass();
        tappableElementInsets.getClass();
        window.getClass();
        view.getClass();
        SupportUtils.prepareWindow(window);
        // Fully transparent, so content shows behind both bars.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowTweaks.relaxStatusBar(window);
        WindowTweaks.relaxNavigationBar(window);
        final ViewHandle windowInsetsControllerCompat = new ViewHandle(view);
        InsetsController controller;
        // API 35 and up, API 30 to 34, and older releases each get their own controller over the
        // same window and view.
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new InsetsControllerApi35(window, windowInsetsControllerCompat);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new InsetsControllerApi30(window, windowInsetsControllerCompat);
        } else {
            controller = new InsetsControllerLegacy(window, windowInsetsControllerCompat);
        }
        // A light bar in the insets controller means dark icons, so a light foreground requests
        // false; passing true for statusBarForegroundIsLight gives light icons.
        controller.setLightStatusBars(!statusBarForegroundIsLight);
        controller.setLightNavigationBars(!systemBarForegroundIsLight);
    }
}
