/*
 * Holds one static LocalValue built from a DefaultProvider with byte argument 16.
 */
package unnamed;

public abstract class ShapeDefaults {
    public static final LocalValue defaultShape;

    static {
        defaultShape = new LocalValue(new DefaultProvider((byte) 16), (byte) 0);
    }
}
