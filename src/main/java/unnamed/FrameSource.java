/*
 * Contract for objects that give a Frame for packed constraints and expose a value.
 */
package unnamed;

public interface FrameSource {
    Frame getFrame(long constraints);

    Object getValue();
}
