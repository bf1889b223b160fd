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
		final byte mode = this.mode;
		boolean belowMax = true;
		final ProgressTracker owner = this.owner;
		boolean aboveZero = false;
		// Mode 0 tells whether current is below maximum. Every other mode tells whether current is
		// above zero.
		switch (mode) {
			default: {
				if (owner.current.getIntValue() > 0) {
					aboveZero = true;
				}
				return aboveZero;
			}
			case 0: {
				if (owner.current.getIntValue() >= owner.maximum.getIntValue()) {
					belowMax = false;
				}
				return belowMax;
			}
		}
	}
}
