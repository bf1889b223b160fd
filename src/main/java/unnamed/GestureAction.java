package unnamed;

/** What a home-screen gesture does, stored in the prefs by name. */
public enum GestureAction {
    OpenApp,
    LockScreen,
    ShowAppList,
    ShowWidgets
}
