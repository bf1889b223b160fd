/*
 * Maps Kind ordinal 2 to switch case 1; every other ordinal maps to 0.
 */
package unnamed;

public abstract class KindSwitchMap
{
	public static final int[] $SwitchMap$unnamed$Kind;

	static {
		int[] mapping = new int[Kind.values().length];
		try {
			mapping[2] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$Kind = mapping;
	}
}
