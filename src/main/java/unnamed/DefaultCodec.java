package unnamed;

/**
 * Holds one shared Codec, built once at class load.
 */
public abstract class DefaultCodec {
    public static final Codec CODEC;

    static {
        ValueSupplier supplier = new ValueSupplier((byte) 25);
        CODEC = new Codec(supplier, (byte) 0);
    }
}
