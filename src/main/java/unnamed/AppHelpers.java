package unnamed;

/** The side-bar label of an app name: its upper-case first letter, "#" for a digit or sign. */
public final class AppHelpers {
    private AppHelpers() {
    }

    public static String sectionLabelOf(String name, int mode) {
        if (name.isEmpty()) return null;
        char first = name.charAt(0);
        return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
    }
}
