/*
 * Adjusts a count field on its target, a Resource for kind 0 and a Pool for any other kind: retain
 * adds one and release subtracts one.
 */
package unnamed;

public final class CounterHolder {
	public final Object target;
	public final byte kind;

	public CounterHolder(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	public final void release() {
		switch (this.kind) {
			case 0:
				Resource resource = (Resource) this.target;
				--resource.count;
				return;
			default:
				Pool pool = (Pool) this.target;
				--pool.count;
		}
	}

	public final void retain() {
		switch (this.kind) {
			case 0:
				Resource resource = (Resource) this.target;
				++resource.count;
				return;
			default:
				Pool pool = (Pool) this.target;
				++pool.count;
		}
	}
}
