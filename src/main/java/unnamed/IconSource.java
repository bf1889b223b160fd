package unnamed;

/** Where app icons come from, stored by name(); Custom is an icon pack. */
public enum IconSource { System, Custom }
