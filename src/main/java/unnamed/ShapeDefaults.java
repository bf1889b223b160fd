package unnamed;

public abstract class ShapeDefaults {
    public static final LocalValue defaultShape;

    static {
        // Same pattern as DefaultStyles, with provider code 16.
        DefaultProvider provider = new DefaultProvider((byte) 16);
        defaultShape = new LocalValue(provider, (byte) 0);
    }
}
