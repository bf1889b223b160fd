/*
 * Path node for a vertical line to a given y, compared and hashed by that value.
 */
package unnamed;

public final class VerticalToSegment extends PathNode {
    public final float y;

    public VerticalToSegment(float y) {
        super(3);
        this.y = y;
    }

    @Override
    public final String toString() {
        // Renders as "VerticalTo(y=" followed by the value and a closing parenthesis.
        return SharedHelpers.appendWithSuffix(new StringBuilder("VerticalTo(y="), this.y, ')');
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalToSegment)) {
            return false;
        }
        VerticalToSegment verticalToSegment = (VerticalToSegment) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with Float.hashCode.
        return Float.compare(this.y, verticalToSegment.y) == 0;
    }
}
