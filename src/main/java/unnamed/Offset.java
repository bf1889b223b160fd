/*
 * Treats an offset as two floats packed into one long, with x in the high 32 bits and y in the low
 * 32. The static helpers unpack, compute and repack, so arithmetic runs on raw longs. An instance
 * only wraps a long for equality, hashing and printing.
 */
package unnamed;

public final class Offset {

    // two floats packed in a long
    public final long packedValue;

    public Offset(long packedValue) {
        this.packedValue = packedValue;
    }

    // keeps x (bit 1) and y (bit 2) by the mask; an unselected component becomes 0
    public static long copy(int mask, long v) {
        float x = (mask & 1) != 0 ? Float.intBitsToFloat((int) (v >> 32)) : 0.0f;
        float y = (mask & 2) != 0 ? Float.intBitsToFloat((int) (v & 0xFFFFFFFFL)) : 0.0f;
        // Masking y stops its sign extension from spilling into the x half. For example, copy(1,
        // v) keeps x and sets y to 0.
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    /**
     * Compares raw bits, so 0.0 and -0.0 differ, while identical NaN bit patterns count as equal.
     */
    public static final boolean packedEquals(long a, long b) {
        return a == b;
    }

    /**
     * The distance between the origin and this offset.
     */
    public static final float getDistance(long v) {
        float x = Float.intBitsToFloat((int) (v >> 32));
        float y = Float.intBitsToFloat((int) (v & 0xFFFFFFFFL));
        // The sum is computed in float and the root in double: (3, 4) yields 5.
        return (float) Math.sqrt(y * y + x * x);
    }

    /**
     * Subtracts another offset from this offset.
     */
    public static final long minus(long a, long b) {
        // Works per component: (5, 2) minus (1, 3) gives (4, -1).
        float x = Float.intBitsToFloat((int) (a >> 32)) - Float.intBitsToFloat((int) (b >> 32));
        float y = Float.intBitsToFloat((int) (a & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (b & 0xFFFFFFFFL));
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    /**
     * Adds another offset to this offset.
     */
    public static final long plus(long a, long b) {
        float aX = Float.intBitsToFloat((int) (a >> 32));
        float x = Float.intBitsToFloat((int) (b >> 32)) + aX;
        float aY = Float.intBitsToFloat((int) (a & 0xFFFFFFFFL));
        float y = Float.intBitsToFloat((int) (b & 0xFFFFFFFFL)) + aY;
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    /**
     * Scales the offset in both dimensions.
     */
    public static final long times(long v, float operand) {
        float x = Float.intBitsToFloat((int) (v >> 32)) * operand;
        float y = Float.intBitsToFloat((int) (v & 0xFFFFFFFFL)) * operand;
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    // both components NaN means unspecified
    public static String packedToString(long v) {
        // Clearing both sign bits lets the canonical NaN pattern of either sign in both halves
        // count as unspecified. A NaN with another payload, or a NaN in only one half, prints as
        // numbers.
        if ((0x7FFFFFFF7FFFFFFFL & v) != 0x7FC000007FC00000L) {
            return "Offset(" + Formatting.formatFloat(Float.intBitsToFloat((int) (v >> 32))) + ", " + Formatting.formatFloat(Float.intBitsToFloat((int) (v & 0xFFFFFFFFL))) + ")";
        }
        return "Offset.Unspecified";
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Offset && (packedValue == ((Offset) other).packedValue);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return packedToString(packedValue);
    }
}
