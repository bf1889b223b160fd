/*
 * Forwards each frame of a ValueAnimator to one of four targets, chosen by the kind code fixed at
 * construction: a clock hand's angle, a presenter view's alpha, a tile drawable's alpha, or an
 * invalidate of the parent of the owner's indicator view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.timepicker.ClockHandView;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
	public final Object target;
	public final byte kind;

	/**
	 * This constructor always sets kind 3, so its updates reach the default branch.
	 */
	public AnimationUpdateHandler(Owner owner, View view) {
		this.kind = 3;
		this.target = owner;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		switch (this.kind) {
			case 0:
				ClockHandView clockHandView = (ClockHandView) this.target;
				float degrees = (Float) animator.getAnimatedValue();
				clockHandView.c(degrees, true);
				return;
			case 1:
				ViewPresenter presenter = (DropdownPresenter) this.target;
				presenter.view.setAlpha((Float) animator.getAnimatedValue());
				return;
			case 2:
				Tile tile = (Tile) this.target;
				float alpha = (Float) animator.getAnimatedValue();
				// An animated value of 0.5 becomes drawable alpha 127 (255 × 0.5, truncated),
				// while the tile keeps the raw float.
				tile.drawable.setAlpha((int) (255.0F * alpha));
				tile.alphaValue = alpha;
				return;
			default:
				Owner selection = (Owner) this.target;
				((View) ((Indicator) selection.indicator).view.getParent()).invalidate();
				break;
		}
	}

	public AnimationUpdateHandler(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}
}
