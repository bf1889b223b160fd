/*
 * Focus callback whose behaviour is picked by kind. For kind 0, when the target's view neither has
 * nor contains focus, it runs FocusUtils.searchInDirection in the event's direction, seeded with
 * the active focused node's bounds in the view's coordinates. It marks the event consumed when
 * that search returns false. Any other kind only looks up the view.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FocusRequestHandler extends Lambda
		implements StateListener {
	public final byte kind;
	public final FocusTarget node;

	public FocusRequestHandler(FocusTarget node, byte kind) {
		super(1);
		this.kind = kind;
		this.node = node;
	}

	@Override
	public final Object invoke(Object data) {
		byte kind = this.kind;
		Unit result = Unit.INSTANCE;
		FocusTarget target = this.node;
		switch (kind) {
			case 0: {
				FocusEvent event = (FocusEvent) data;
				View view = Utils.viewOf(target);
				if (!view.isFocused() && !view.hasFocus()) {
					fj0 owner = Empty.owner(target)
							.getFocusOwner();
					View rootView = ViewFocus.rootView(target);
					Integer directionKey = FocusUtils.toDirectionKey(
							event.direction);
					int[] rootLocation = new int[2];
					rootView.getLocationOnScreen(rootLocation);
					int[] viewLocation = new int[2];
					view.getLocationOnScreen(viewLocation);
					wj0 activeFocusedNode = ViewFocus.findActiveNode(
							((ij0) owner).rootNode);
					FocusRect bounds = activeFocusedNode != null
							? ViewFocus.boundsOf(activeFocusedNode)
							: null;
					// Bounds are truncated to int, shifted by the root view's screen position and
					// then by minus the view's: left 10 with the root at x 0 and the view at x 40
					// gives -30. With no active node, null is passed.
					if (!FocusUtils.searchInDirection(view,
							directionKey,
							bounds != null ? new Rect(
									(((int) bounds.left) + rootLocation[0]) -
											viewLocation[0],
									(((int) bounds.top) + rootLocation[1]) -
											viewLocation[1],
									(((int) bounds.right) + rootLocation[0]) -
											viewLocation[0],
									(((int) bounds.bottom) + rootLocation[1]) -
											viewLocation[1])
									: null)) {
						event.consumed = true;
					}
				}
				return result;
			}
			default: {
				FocusEvent event = (FocusEvent) data;
				Utils.viewOf(target);
				return result;
			}
		}
	}
}
