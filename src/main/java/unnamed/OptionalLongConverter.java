/*
 * Unpacks a PackedLong: the value 16 becomes Boolean.FALSE, and any other value is wrapped by
 * Empty.wrap; the target argument is ignored.
 */
package unnamed;

public final class OptionalLongConverter implements BinaryOperation
{
	public static final OptionalLongConverter INSTANCE;

	static {
		INSTANCE = new OptionalLongConverter();
	}

	@Override
	public final Object apply(final Object target, final Object packed) {
		final long value = ((PackedLong)packed).value;
		if (value == 16L) {
			return Boolean.FALSE;
		}
		return Empty.wrap(value);
	}
}
