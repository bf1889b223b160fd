/*
 * Observer told of theme changes through a ThemeSnapshot; onResume does nothing unless overridden.
 */
package unnamed;

public interface ThemeListener extends BaseObserver {
    void onThemeChanged(ThemeSnapshot theme);

    default void onResume() {
    }
}
