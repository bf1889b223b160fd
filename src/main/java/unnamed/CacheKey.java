/*
 * Pairs a lookup key with a Task provider; equality and hashing use only the key, so two entries
 * with equal keys but different providers count as the same.
 */
package unnamed;

public final class CacheKey
{
	public final Object key;
	public final Task provider;
	
	public CacheKey(final Object key, final Task provider) {
		this.key = key;
		this.provider = provider;
	}
	
	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || CacheKey.class != o.getClass()) {
			return false;
		}
		final CacheKey other = (CacheKey)o;
		return this.key.equals(other.key);
	}
	
	@Override
	public final int hashCode() {
		return this.key.hashCode();
	}
}
