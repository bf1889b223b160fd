package unnamed;

/** What the app drawer is opened for (its "flag" argument, stored by name). */
public enum AppDrawerFlag {
    LaunchApp,
    HiddenApps,
    SetHomeApp
}
