/*
 * Immutable pair of horizontal scale and skew for text, with IDENTITY (scale 1, no skew) as the
 * neutral value, compared and hashed on both floats.
 */
package unnamed;

public final class TextGeometricTransform {
	public static final TextGeometricTransform IDENTITY = new TextGeometricTransform(1.0F, 0.0F);
	public final float scaleX;
	public final float skewX;

	public TextGeometricTransform(float scaleX, float skewX) {
		this.scaleX = scaleX;
		this.skewX = skewX;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other instanceof TextGeometricTransform) {
			TextGeometricTransform transform = (TextGeometricTransform) other;
			// Floats are compared as hashCode reads them, so 0.0 and -0.0 differ and NaN equals NaN.
			return Float.compare(this.scaleX, transform.scaleX) == 0 && Float.compare(this.skewX, transform.skewX) == 0;
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		// The scale is weighted by 31, so swapped pairs such as (1, 0) and (0, 1) usually hash
		// differently.
		return Float.hashCode(this.scaleX) * 31 + Float.hashCode(this.skewX);
	}

	@Override
	public final String toString() {
		return "TextGeometricTransform(scaleX=" + this.scaleX + ", skewX=" + this.skewX + ')';
	}
}
