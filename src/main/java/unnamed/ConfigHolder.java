/*
 * Holds one BinaryOperation, fixed at construction.
 */
package unnamed;

public final class ConfigHolder {
	public final BinaryOperation config;

	public ConfigHolder(BinaryOperation config) {
		this.config = config;
	}
}
