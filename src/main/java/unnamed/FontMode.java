package unnamed;

/** Whether the home screen or the app list uses the system font or a custom font file. */
public enum FontMode { System, Custom }
