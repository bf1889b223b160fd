package unnamed;

/** The launcher font, stored by name() under LAUNCHER_FONT; Custom is a file the user picked. */
public enum LauncherFont { System, SansSerif, Serif, Monospace, Custom }
