package unnamed;

/** A row of the icon-pack chooser; the list shows its label. */
public final class IconPackOption {
    public final String packageName;
    public final CharSequence label;

    public IconPackOption(String packageName, CharSequence label) {
        this.packageName = packageName;
        this.label = label;
    }

    @Override
    public String toString() {
        return label.toString();
    }
}
