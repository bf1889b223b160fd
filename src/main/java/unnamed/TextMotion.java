/*
 * A value type that pairs an int mode with an enabled flag. Equality and hashing use both fields,
 * and toString names a value only when it equals STATIC (mode 2, disabled) or ANIMATED (mode 1,
 * enabled).
 */
package unnamed;

public final class TextMotion {

    public final int mode;
    public final boolean enabled;

    private static final int StaticMode = 2;
    private static final int AnimatedMode = 1;

    public TextMotion(int mode, boolean enabled) {
        super();
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TextMotion)) {
            return false;
        } else {
            TextMotion other = (TextMotion) o;
            return this.mode == other.mode && this.enabled == other.enabled;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the standard 31-multiplier mix: STATIC hashes to 31 * 2 + 1237 = 1299, since
        // Boolean.hashCode(false) is 1237.
        int result = Integer.hashCode(this.mode);
        result = 31 * result + Boolean.hashCode(this.enabled);
        return result;
    }

    @Override
    public final String toString() {
        // Other combinations, such as mode 2 enabled, print Invalid.
        return this.equals(STATIC) ? "TextMotion.Static" : (this.equals(ANIMATED) ? "TextMotion.Animated" : "Invalid");
    }

    public static final TextMotion STATIC = new TextMotion(StaticMode, false);
    public static final TextMotion ANIMATED = new TextMotion(AnimatedMode, true);
}
