/*
 * Guideline widget that places a zero-thickness line in its parent, either by an offset from the
 * begin edge, by an offset from the end edge, or by a fraction of the parent. addToSolver turns
 * that choice into solver rows, and applyConstraints copies the solved position into the bounds.
 * One active anchor, chosen by orientation, fills the anchor list and every entry of the anchor
 * array.
 */
package unnamed;

public final class ConstraintGuideline extends ConstraintWidget {
	/**
	 * A value of -1 marks each of the three placement values as unset, and addToSolver uses the
	 * first one set, in the order guideBegin, guideEnd, guidePercent.
	 */
	public float guidePercent;
	public int guideBegin;
	public int guideEnd;
	public int orientation;
	public Anchor anchor;
	/**
	 * setAnchorValue sets this flag, and addToSolver clears it after fixing the resolved anchor to
	 * its margin.
	 */
	public boolean needsUpdate;

	@Override
	public final boolean hasHorizontalDependency() {
		return this.needsUpdate;
	}

	@Override
	public final boolean hasVerticalDependency() {
		return this.needsUpdate;
	}

	@Override
	public final void applyConstraints(Solver linearSystem, boolean optimize) {
		if (this.parent != null) {
			int position = Solver.sizeOf(this.anchor);
			// Orientation 1 spans the parent's height at x = position. Otherwise the line spans the
			// parent's width at y = position.
			if (this.orientation == 1) {
				this.positionX = position;
				this.positionY = 0;
				this.setWidth(0);
				this.setHeight(this.parent.getHeightValue());
			} else {
				this.positionX = 0;
				this.positionY = position;
				this.setHeight(0);
				this.setWidth(this.parent.getWidthValue());
			}
		}
	}

	public final void setAnchorValue(int value) {
		this.anchor.setValue(value);
		this.needsUpdate = true;
	}

	/**
	 * An unchanged orientation returns at once; otherwise the anchor list and every array entry
	 * are repointed to the new active anchor.
	 */
	public final void setOrientation(int value) {
		if (this.orientation != value) {
			this.orientation = value;
			this.anchorList.clear();
			if (this.orientation == 1) {
				this.anchor = this.horizontalAnchor;
			} else {
				this.anchor = this.verticalAnchor;
			}

			this.anchorList.add(this.anchor);
			Anchor[] anchors = this.anchorArray;
			int length = anchors.length;

			for (int i = 0; i < length; ++i) {
				anchors[i] = this.anchor;
			}
		}
	}

	@Override
	public final void addToSolver(Solver system, boolean optimize) {
		// By default the parent's anchors 2 and 4 and behaviour index 0 are used, and orientation
		// 0 switches to anchors 3 and 5 and index 1. Bounding inequalities are added only when run
		// holds.
		ConstraintWidget parent = this.parent;
		if (parent != null) {
			Anchor begin = parent.getAnchor(2);
			Anchor end = parent.getAnchor(4);
			boolean run = this.parent != null && this.parent.dimensionBehaviour[0] == 2;
			if (this.orientation == 0) {
				begin = parent.getAnchor(3);
				end = parent.getAnchor(5);
				run = this.parent != null && this.parent.dimensionBehaviour[1] == 2;
			}

			if (this.needsUpdate && this.anchor.resolved) {
				SolverVariable guide = system.variableOf(this.anchor);
				system.addEquals(guide, this.anchor.getMargin());
				if (this.guideBegin != -1) {
					if (run) {
						system.addGreater(system.variableOf(end), guide, 0, 5);
					}
				} else {
					if (this.guideEnd != -1) {
						if (run) {
							SolverVariable endVariable = system.variableOf(end);
							SolverVariable beginVariable = system.variableOf(begin);
							system.addGreater(guide, beginVariable, 0, 5);
							system.addGreater(endVariable, guide, 0, 5);
						}
					}

				}

				this.needsUpdate = false;
			} else {
				if (this.guideBegin != -1) {
					SolverVariable guide = system.variableOf(this.anchor);
					// The line sits guideBegin past the begin edge, so a begin of 0 and a
					// guideBegin of 40 place it at 40.
					system.addEquals(guide, system.variableOf(begin), this.guideBegin, 8);
					if (run) {
						system.addGreater(system.variableOf(end), guide, 0, 5);
					}
				} else {
					if (this.guideEnd != -1) {
						SolverVariable guide = system.variableOf(this.anchor);
						SolverVariable endVariable = system.variableOf(end);
						// The offset is negated so the line sits guideEnd before the end edge, so
						// an end of 300 and a guideEnd of 50 give 250.
						system.addEquals(guide, endVariable, -this.guideEnd, 8);
						if (run) {
							system.addGreater(guide, system.variableOf(begin), 0, 5);
							system.addGreater(endVariable, guide, 0, 5);
						}

					} else {
						if (this.guidePercent != -1.0F) {
							SolverVariable guide = system.variableOf(this.anchor);
							SolverVariable endVariable = system.variableOf(end);
							float percent = this.guidePercent;
							// The row weights the guide by -1 and the end by the fraction, which
							// relates them as guide = percent × end, so 0.25 with an end at 400
							// gives 100.
							ArrayRow row = system.createRow();
							row.variables.add(guide, -1.0F);
							row.variables.add(endVariable, percent);
							system.addConstraint(row);
						}

					}
				}
			}
		}
	}

	@Override
	public final boolean isGuideline() {
		return true;
	}

	/**
	 * Ordinals 1 and 3 return the active anchor only for orientation 1, and ordinals 2 and 4 only
	 * for orientation 0. Any other ordinal gives null.
	 */
	@Override
	public final Anchor getAnchor(int anchorType) {
		int type = CommonUtils.ordinal(anchorType);
		if (type != 1) {
			if (type != 2) {
				if (type != 3) {
					if (type != 4) {
						return null;
					}
				} else {
					if (this.orientation == 1) {
						return this.anchor;
					}

					return null;
				}
			}

			if (this.orientation == 0) {
				return this.anchor;
			}

			return null;
		} else {
			if (this.orientation == 1) {
				return this.anchor;
			} else {
				return null;
			}
		}
	}

	/**
	 * The anchors are filled here by hand because setOrientation(0) would return early, since the
	 * orientation is already 0.
	 */
	public ConstraintGuideline() {
		this.guidePercent = -1.0F;
		this.guideBegin = -1;
		this.guideEnd = -1;
		this.anchor = this.verticalAnchor;
		this.orientation = 0;
		this.anchorList.clear();
		this.anchorList.add(this.anchor);
		Anchor[] anchors = this.anchorArray;
		int length = anchors.length;

		for (int i = 0; i < length; ++i) {
			anchors[i] = this.anchor;
		}
	}
}
