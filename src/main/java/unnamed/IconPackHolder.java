/*
 * Keeps a PackRepository beside a mutable CacheEntry slot that starts as null.
 */
package unnamed;

public final class IconPackHolder {
	public CacheEntry cache;
	public final PackRepository repository;
	
	public IconPackHolder(PackRepository repository) {
		this.repository = repository;
	}
}
