package unnamed;

/** Where icons come from: a chosen icon pack (Custom) or the apps themselves (System). */
public enum IconSource {
    Custom,
    System
}
