/*
 * Holds one shared Settings instance, built once at class load from a DefaultConfig.
 */
package unnamed;

public abstract class DefaultsHolder {
	public static final Settings DEFAULTS;

	static {
		DEFAULTS = new Settings(new DefaultConfig((byte) 0));
	}
}
