/*
 * Wraps two floats packed into one long, the first in the high 32 bits and the second in the low
 * 32, and compares by those bits.
 */
package unnamed;

public final class DpOffset {
    public final long packedValue;

    public DpOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object other) {
        // Raw bits are compared, so +0 and -0, or two different NaN encodings, count as unequal.
        if (other instanceof DpOffset) {
            return this.packedValue == ((DpOffset) other).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        long packed = this.packedValue;
        // This one packed pattern prints as Unspecified instead of as two numbers.
        if (packed == 9205357640488583168L) {
            return "DpOffset.Unspecified";
        }
        // The (int) cast keeps the low 32 bits, so packed >> 32 gives the first float's bits and
        // the mask gives the second's.
        return "(" + DpFormat.format(Float.intBitsToFloat((int) (packed >> 32))) + ", " + DpFormat.format(Float.intBitsToFloat((int) (packed & 4294967295L))) + ")";
    }
}
