package unnamed;

/** What a home-screen gesture does, stored in the prefs by name. */
public enum vx {
    OpenApp,
    LockScreen,
    ShowAppList,
    ShowWidgets
}
