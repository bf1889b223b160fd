/*
 * Reports a boolean about the tracker: mode 0 checks that current is below maximum, and any other
 * mode checks that current is above zero.
 */
package unnamed;

public final class ProgressCondition implements Task
{
	public final byte mode;
	public final ProgressTracker owner;
	
	public ProgressCondition(final ProgressTracker owner, final byte mode) {
		this.mode = mode;
		this.owner = owner;
	}
	
	@Override
	public final Object get() {
		final ProgressTracker owner = this.owner;
		switch (this.mode) {
			default: {
				return owner.current.getIntValue() > 0;
			}
			case 0: {
				return owner.current.getIntValue() < owner.maximum.getIntValue();
			}
		}
	}
}
