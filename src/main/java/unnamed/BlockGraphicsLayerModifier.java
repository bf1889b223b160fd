/*
 * Measures its child at the incoming constraints and reports a layout of exactly the child's width
 * and height. When bound to a draw scope, it takes an outline either from the node wrapper's cache
 * or by running `block` against a static ScratchLayer shared through LayerPools. It then draws
 * that outline only if the outline flag is set.
 */
package unnamed;

public final class BlockGraphicsLayerModifier extends th1
		implements m61, ItemBinder {
	public StateMachineLambda block;

	@Override
	public final cd1 measure(dd1 scope,
									   FrameSource measurable,
									   long constraints) {
		FrameInfo placeable = measurable.getFrame(constraints);
		int width = placeable.width;
		int height = placeable.height;
		return scope.layout(width, height, Alignments.NONE,
				new MeasureAction(placeable, this, (byte) 5));
	}

	@Override
	public final void bind(ResultConsumer drawScope) {
		NodeWrapper nodeWrapper = Empty.nodeAt(this, 2);
		rh2 outline;
		boolean hasOutline;
		if (!nodeWrapper.cached) {
			// The scratch layer is created once and cleared on every later uncached bind, so
			// values left by an earlier run never leak into this one.
			ScratchLayer existing = LayerPools.scratch;
			if (existing == null) {
				LayerPools.scratch =
						new ScratchLayer();
			} else {
				existing.clear();
			}
			ScratchLayer scratch = LayerPools.scratch;
			scratch.getClass();
			BlockLayerConfig layerConfig =
					nodeWrapper.wrapped.layerConfig;
			LayerData layerData = nodeWrapper.layer;
			scratch.blockConfig = layerConfig;
			scratch.layerData = LayerPools.toLayerData(layerData);
			ResultContext snapshot = u51.snapshot();
			StateListener previousCallback = snapshot != null
					? snapshot.callback() : null;
			ResultContext previous = u51.enter(snapshot);
			// Restoring in finally puts the previous u51 context back even if block throws.
			try {
				this.block.invoke(scratch);
			} finally {
				u51.restore(snapshot, previous,
						previousCallback);
			}
			outline = scratch.outline;
			hasOutline = scratch.hasOutline;
		} else {
			outline = nodeWrapper.outline;
			hasOutline = nodeWrapper.hasOutline;
		}
		if (hasOutline) {
			OutlineDrawer.draw(drawScope, outline);
		}
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final boolean needsRedraw() {
		return false;
	}

	@Override
	public final String toString() {
		return "BlockGraphicsLayerModifier(block=" + block +
				')';
	}
}
