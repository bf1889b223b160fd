package unnamed;

/** The settings theme, stored by name() under APP_THEME. */
public enum AppTheme { System, Dark, Light }
