/*
 * Holds one shared kc0 spec, created once when the class is loaded.
 */
package unnamed;

public abstract class ScrollSpecs {
    public static final kc0 SPEC = new kc0(new oi2((byte) 4), (byte) 0);
}
