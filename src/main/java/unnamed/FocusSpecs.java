/*
 * Holds one shared kc0 spec, created once when the class is loaded.
 */
package unnamed;

public abstract class FocusSpecs {
    public static final kc0 SPEC = new kc0(new b4((byte) 21), (byte) 0);
}
