/*
 * Drives swipe-to-dismiss drags for a SwipeDismissBehavior through ViewDragHelper callbacks.
 * Capture records the pointer and the starting left edge, which every later step measures from.
 * Moving fades the view, and clamping limits travel to the allowed swipe direction. Release
 * decides whether to dismiss, then either settles the view off-screen or back to its start through
 * a SettleTask, or notifies the listener at once when no settling is needed.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDragCallback extends DragCallback {
    /**
     * Holds the pointer currently dragging the view, or INVALID_POINTER when there is none;
     * tryCaptureView uses it to refuse a second pointer.
     */
    public int activePointerId = ViewDragHelper.INVALID_POINTER;
    public int startLeft;
    public final SwipeDismissBehavior behavior;

    public SwipeDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onViewCaptured(View child, int pointerId) {
        this.activePointerId = pointerId;
        this.startLeft = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The flag is true only while the parent handles this request.
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        // Alpha stays 1 up to the start distance, is 0 beyond the end distance and falls linearly
        // in between. Width 200 with fractions 0.1 and 0.6 gives 20 and 120, so a distance of 70
        // yields 1 - 50 / 100 = 0.5.
        float startAlphaSwipeDistance = child.getWidth() * this.behavior.alphaStartSwipeDistance;
        float endAlphaSwipeDistance = child.getWidth() * this.behavior.alphaEndSwipeDistance;
        float distance = Math.abs(left - this.startLeft);
        if (distance <= startAlphaSwipeDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= endAlphaSwipeDistance) {
            child.setAlpha(0.0f);
        } else {
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        int targetLeft;
        boolean dismiss = false;
        this.activePointerId = ViewDragHelper.INVALID_POINTER;
        int childWidth = child.getWidth();
        // A fling decides by direction mode. Mode 2 dismisses any fling, mode 0 only a fling
        // toward the end edge (rightward in LTR, leftward in RTL), mode 1 the reverse, and any
        // other value never. Without velocity, the drag must reach half the width, rounded, e.g.
        // 151 px for a 301 px view.
        if (xvel != 0.0f) {
            boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            byte direction = this.behavior.swipeDirection;
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                if (rtl) {
                    if (xvel < 0.0f) {
                        dismiss = true;
                    } else {
                        dismiss = false;
                    }
                } else if (xvel > 0.0f) {
                    dismiss = true;
                } else {
                    dismiss = false;
                }
            } else if (direction != 1) {
                dismiss = false;
            } else if (rtl) {
                if (xvel > 0.0f) {
                    dismiss = true;
                } else {
                    dismiss = false;
                }
            } else if (xvel < 0.0f) {
                dismiss = true;
            } else {
                dismiss = false;
            }
        } else if (Math.abs(child.getLeft() - this.startLeft) >= Math.round(child.getWidth() * 0.5f)) {
            dismiss = true;
        }
        if (dismiss) {
            // A leftward fling, or a view left of its start, exits one width to the left;
            // otherwise it exits one width to the right.
            if (xvel < 0.0f) {
                targetLeft = this.startLeft - childWidth;
            } else if (child.getLeft() < this.startLeft) {
                targetLeft = this.startLeft - childWidth;
            } else {
                targetLeft = this.startLeft + childWidth;
            }
        } else {
            targetLeft = this.startLeft;
        }
        // A SettleTask is posted only when settleCapturedViewAt returns true; a view already at its
        // target is reported dismissed at once.
        if (this.behavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            child.postOnAnimation(new SettleTask(this.behavior, child, dismiss));
        } else if (dismiss && this.behavior.listener != null) {
            this.behavior.listener.onDismiss(child);
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A different pointer cannot take over an active drag, and behavior.r() must also allow
        // the capture.
        if ((this.activePointerId != ViewDragHelper.INVALID_POINTER && this.activePointerId != pointerId) || !this.behavior.r()) {
            return false;
        }
        return true;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        byte direction = this.behavior.swipeDirection;
        // Mode 0 allows travel only toward the end edge, mode 1 only toward the start edge, and
        // other values both ways, each up to one width. With startLeft 0, width 200, mode 0 and
        // LTR, left -30 clamps to 0 and 250 clamps to 200.
        if (direction == 0) {
            if (rtl) {
                return Math.min(Math.max(this.startLeft - child.getWidth(), left), this.startLeft);
            }
            return Math.min(Math.max(this.startLeft, left), this.startLeft + child.getWidth());
        } else if (direction == 1) {
            if (rtl) {
                return Math.min(Math.max(this.startLeft, left), this.startLeft + child.getWidth());
            }
            return Math.min(Math.max(this.startLeft - child.getWidth(), left), this.startLeft);
        } else {
            return Math.min(Math.max(this.startLeft - child.getWidth(), left), this.startLeft + child.getWidth());
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }
}
