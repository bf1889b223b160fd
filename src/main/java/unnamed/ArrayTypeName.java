/*
 * Value type for an array type nested a given number of times over an element type, equal and
 * hashed by both fields, and printed in Kotlin's nested Array form.
 */
package unnamed;

public final class ArrayTypeName {
	public final TypeName elementType;
	public final int dimensions;

	public ArrayTypeName(TypeName elementType, int dimensions) {
		this.elementType = elementType;
		this.dimensions = dimensions;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof ArrayTypeName)) {
				return false;
			}

			ArrayTypeName that = (ArrayTypeName) other;
			if (!this.elementType.equals(that.elementType) || this.dimensions != that.dimensions) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(this.dimensions) + this.elementType.hashCode() * 31;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		int closed = 0;
		int opened = 0;

		// Two dimensions over an element E print as kotlin/Array<kotlin/Array<E>>, and zero
		// dimensions print only the element.
		while (opened < this.dimensions) {
			builder.append("kotlin/Array<");
			++opened;
		}

		builder.append(this.elementType);

		while (closed < this.dimensions) {
			builder.append(">");
			++closed;
		}

		return builder.toString();
	}
}
