/*
 * Static style defaults: one shape value, a border on the base palette colour, and three padding
 * specs; compact differs from small only in its last value.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final LocalValue defaultShape;
    public static final BorderStyle defaultBorder = new BorderStyle(Palette.base, true);
    public static final PaddingSpec largePadding = new PaddingSpec(0.16f, 0.24f, 0.08f, 0.24f);
    public static final PaddingSpec smallPadding = new PaddingSpec(0.08f, 0.12f, 0.04f, 0.12f);
    public static final PaddingSpec compactPadding = new PaddingSpec(0.08f, 0.12f, 0.04f, 0.1f);

    static {
        defaultShape = new LocalValue(new DefaultProvider((byte) 22), (byte) 0);
    }
}
