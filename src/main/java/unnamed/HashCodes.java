package unnamed;

/** The hash step of a data class: adds one field's hash, then multiplies. */
public final class HashCodes {
    public static int combine(int value, int accumulator, int multiplier) {
        return (accumulator + Integer.hashCode(value)) * multiplier;
    }
}
