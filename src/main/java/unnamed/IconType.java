package unnamed;

/** The place whose icons an icon source serves. */
public enum IconType { APP_LIST, HOME }
