package unnamed;

/**
 * Stores x in the high 32 bits and y in the low 32 bits of one long, each as raw float bits.
 */
public final class Offset {

    // 包装在 Long 中的两个 float
    public final long packedValue;

    public Offset(long packedValue) {
        this.packedValue = packedValue;
    }

    // 按掩码保留 x（位 1）和 y（位 2），未选中的分量置 0
    public static long copy(int mask, long v) {
        float x = (mask & 1) != 0 ? Float.intBitsToFloat((int) (v >> 32)) : 0.0f;
        float y = (mask & 2) != 0 ? Float.intBitsToFloat((int) (v & 0xFFFFFFFFL)) : 0.0f;
        // Masking y with 0xFFFFFFFFL stops sign extension of its int bits from overwriting the x
        // half.
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    public static final boolean packedEquals(long a, long b) {
        // Compares raw bits. A NaN equals a NaN with the same bits, and 0.0f differs from -0.0f.
        return a == b;
    }

    /**
     * 原点和这个偏移之间的距离。
     */
    public static final float getDistance(long v) {
        float x = Float.intBitsToFloat((int) (v >> 32));
        float y = Float.intBitsToFloat((int) (v & 0xFFFFFFFFL));
        // Example: (3, 4) gives 5.
        return (float) Math.sqrt(y * y + x * x);
    }

    /**
     * 从这个偏移中减去另一个偏移。
     */
    public static final long minus(long a, long b) {
        float x = Float.intBitsToFloat((int) (a >> 32)) - Float.intBitsToFloat((int) (b >> 32));
        float y = Float.intBitsToFloat((int) (a & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (b & 0xFFFFFFFFL));
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    /**
     * 将此偏移量应用到另一个偏移量。
     */
    public static final long plus(long a, long b) {
        float aX = Float.intBitsToFloat((int) (a >> 32));
        float x = Float.intBitsToFloat((int) (b >> 32)) + aX;
        float aY = Float.intBitsToFloat((int) (a & 0xFFFFFFFFL));
        float y = Float.intBitsToFloat((int) (b & 0xFFFFFFFFL)) + aY;
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    /**
     * 增加或减少二维偏移量的方法。
     */
    public static final long times(long v, float operand) {
        float x = Float.intBitsToFloat((int) (v >> 32)) * operand;
        float y = Float.intBitsToFloat((int) (v & 0xFFFFFFFFL)) * operand;
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    // 两个分量均为 NaN 时表示未指定
    public static String packedToString(long v) {
        // Clearing both sign bits lets a negative NaN count too. Only the canonical quiet NaN
        // pattern in both halves counts as unspecified; other NaN bit patterns still print as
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
