/*
 * A lookahead-pass placeable tied to a NodeWrapper. It reads density, direction and parent data
 * from the wrapper, and reaches neighbouring delegates through the wrapper's inner and outer
 * wrappers. A measure result must be set through setMeasureResult before placing; that call also
 * sets the measured size and copies alignment lines. Placing goes through setPosition, which
 * notifies the node's lookahead pass and invalidates alignment lines only when the position
 * actually changes.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class LayoutDelegate extends MeasuredPlaceable implements FrameSource
{
	public final DelegateCoordinates lookaheadDelegate;
	public final NodeWrapper wrapped;
	public long position;
	public final IntValueMap cachedAlignmentLinesMap;
	public LinkedHashMap alignmentLines;
	public MeasureOutcome measureResult;
	
	public LayoutDelegate(final NodeWrapper wrapped) {
		this.wrapped = wrapped;
		this.position = 0L;
		this.lookaheadDelegate = new DelegateCoordinates(this);
		this.cachedAlignmentLinesMap = new IntValueMap();
	}
	
	
	@Override
	public final void placeAt(final long newPosition, final float zIndex, final LayerBlock layerBlock) {
		this.setPosition(newPosition);
		// Shallow placement records the position but leaves the children unplaced.
		if (this.shallowPlacing) {
			return;
		}
		this.placeChildren();
	}
	
	public void placeChildren() {
		this.getMeasureResult().place();
	}
	
	
	@Override
	public final Coordinates getLookaheadDelegate() {
		return this.lookaheadDelegate;
	}
	
	
	@Override
	public final LayoutElement getLayoutNode() {
		return this.wrapped.node;
	}
	
	
	@Override
	public final Object getParentData() {
		return this.wrapped.getParentData();
	}
	
	
	@Override
	public final Direction getLayoutDirection() {
		return this.wrapped.node.direction;
	}
	
	
	@Override
	public final float getDensity() {
		return this.wrapped.getDensity();
	}
	
	
	@Override
	public final float getFontScale() {
		return this.wrapped.getFontScale();
	}
	
	
	@Override
	public final boolean isLookahead() {
		return true;
	}
	
	
	@Override
	public final MeasureOutcome getMeasureResult() {
		final MeasureOutcome measureResult = this.measureResult;
		if (measureResult != null) {
			return measureResult;
		}
		throw SharedUtils.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
	}
	
	
	@Override
	public final boolean hasMeasureResult() {
		return this.measureResult != null;
	}
	
	
	@Override
	public final MeasuredPlaceable getPrevious() {
		final NodeWrapper inner = this.wrapped.inner;
		MeasuredPlaceable delegate;
		if (inner != null) {
			delegate = inner.getLayoutDelegate();
		}
		else {
			delegate = null;
		}
		return delegate;
	}
	
	
	@Override
	public final MeasuredPlaceable getNextWrapper() {
		final NodeWrapper outer = this.wrapped.outer;
		MeasuredPlaceable delegate;
		if (outer != null) {
			delegate = outer.getLayoutDelegate();
		}
		else {
			delegate = null;
		}
		return delegate;
	}
	
	
	@Override
	public final long getPosition() {
		return this.position;
	}
	
	public final void setPosition(final long newPosition) {
		if (!Offsets.equal(this.position, newPosition)) {
			this.position = newPosition;
			final NodeWrapper wrapped = this.wrapped;
			final PassDelegate lookaheadPass = wrapped.node.layoutState.lookaheadPass;
			if (lookaheadPass != null) {
				lookaheadPass.onChildMoved();
			}
			MeasuredPlaceable.invalidateAlignmentLines(wrapped);
		}
		// Unless placing for alignment, the current measure result is captured even when the
		// position did not change, and getMeasureResult throws if no result was set.
		if (!this.placingForAlignment) {
			this.captureResult(this.getMeasureResult());
		}
	}
	
	
	@Override
	public final void placeAtPosition() {
		this.placeAt(this.position, 0.0f, null);
	}
	
	public final void setMeasureResult(final MeasureOutcome measureResult) {
		long size;
		if (measureResult != null) {
			// width in the high 32 bits, height in the low 32 bits
			size = ((long)measureResult.getWidth() << 32 | ((long)measureResult.getHeight() & 0xFFFFFFFFL));
		}
		else {
			size = 0L;
		}
		// A null result gives size 0; width 3 and height 4 pack to 0x0000000300000004, and the
		// mask keeps a negative height's sign bits out of the width half.
		this.setMeasuredSize(size);
		// Only a new non-null result is checked. The stored lines are rewritten and lookahead
		// alignments invalidated only when the lines differ, and nothing is done when both sides
		// are empty.
		if (!Intrinsics.areEqual(this.measureResult, measureResult) && measureResult != null) {
			final LinkedHashMap alignmentLines = this.alignmentLines;
			if ((alignmentLines != null && !alignmentLines.isEmpty()) || !measureResult.getAlignmentLines().isEmpty()) {
				if (!Intrinsics.areEqual(measureResult.getAlignmentLines(), this.alignmentLines)) {
					final PassDelegate lookaheadPass = this.wrapped.node.layoutState.lookaheadPass;
					lookaheadPass.alignments.invalidate();
					LinkedHashMap storedLines;
					if ((storedLines = this.alignmentLines) == null) {
						storedLines = new LinkedHashMap();
						this.alignmentLines = storedLines;
					}
					storedLines.clear();
					storedLines.putAll(measureResult.getAlignmentLines());
				}
			}
		}
		this.measureResult = measureResult;
	}
	
	/**
	 * Sums positions while walking outward from this delegate to the given one. When
	 * skipMotionOffsets is true, delegates placed under motion are skipped. The target must be
	 * this delegate or an outer one, or the walk reaches a null outer wrapper and throws.
	 */
	public final long distanceTo(final LayoutDelegate layoutDelegate, final boolean skipMotionOffsets) {
		LayoutDelegate current = this;
		long offset = 0L;
		// For A inside B inside target C, calling A.distanceTo(C) returns A.position plus
		// B.position; C's own position is not added.
		while (!current.equals(layoutDelegate)) {
			if (!current.placedUnderMotion || !skipMotionOffsets) {
				offset = Offsets.plus(offset, current.position);
			}
			final NodeWrapper outer = current.wrapped.outer;
			outer.getClass();
			current = outer.getLayoutDelegate();
			current.getClass();
		}
		return offset;
	}
}
