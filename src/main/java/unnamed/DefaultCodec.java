/*
 * Exposes one shared Codec, built once when the class is first loaded.
 */
package unnamed;

public abstract class DefaultCodec {
    public static final Codec CODEC;

    static {
        CODEC = new Codec(new ValueSupplier((byte) 25), (byte) 0);
    }
}
