package unnamed;

/** Where an icon is shown. */
public enum IconType {
    APP_LIST,
    HOME
}
