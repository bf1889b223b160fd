/*
 * Single-method callback taking a size, a sizes array, a Direction and a positions array.
 */
package unnamed;

public interface BlockTransform {
    void transform(int size, int[] sizes, Direction direction, int[] positions);
}
