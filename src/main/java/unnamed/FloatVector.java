/*
 * Defines an indexed float container whose default size is one and whose default replacement holds
 * a single 0.0.
 */
package unnamed;

public abstract class FloatVector {
    public int getSize() {
        return 1;
    }

    public abstract float getValue(int index);

    public abstract void reset();

    public FloatVector createDefault() {
        return new SingleFloatVector(0.0F);
    }

    public abstract void setValue(int index, float value);
}
