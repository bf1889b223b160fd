package unnamed;

/** The place a custom font applies to. */
public enum FontTarget { HOME, APP_LIST }
