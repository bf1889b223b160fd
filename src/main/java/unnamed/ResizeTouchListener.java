/*
 * Resizes a ResizableView when one of its edge or corner handles is dragged, with one listener
 * bound to each handle name and to a parent size captured when the listener is built. A down event
 * records the handle and the raw touch point on the view. Each move applies the finger's travel
 * since the previous event to the view's FrameLayout size and translation, clamped between minSize
 * and the parent bounds. Up or cancel snaps the dragged edges to a column grid through snapToGrid,
 * then clears the handle and calls the view's resize listener. Gesture state lives on the view in
 * activeHandle, lastTouchX and lastTouchY, so listeners for different handles of one view share
 * it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class ResizeTouchListener implements View.OnTouchListener {

    public final ResizableView view;
    /**
     * Handle name stored into activeHandle on down. The switch cases below match it against TOP,
     * BOTTOM, LEFT, RIGHT and the four corners; any other name changes nothing.
     */
    public final String handle;
    /**
     * These parent bounds are fixed at construction and used only while dragging; the release step
     * reads the container's current size instead.
     */
    public final int parentHeight;
    public final int parentWidth;

    public ResizeTouchListener(ResizableView resizableView, String handle, int parentHeight, int parentWidth) {
        this.view = resizableView;
        this.handle = handle;
        this.parentHeight = parentHeight;
        this.parentWidth = parentWidth;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ResizableView resizableView = this.view;
        // When resizing is disabled the method falls through to return false, so the event is left
        // unconsumed.
        boolean enabled = resizableView.resizeEnabled;
        // Lower bound for both width and height in every clamp below.
        int minSize = resizableView.minSize;

        if (enabled) {

            ViewGroup.LayoutParams currentParams = resizableView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams;
            if (currentParams instanceof FrameLayout.LayoutParams)
                layoutParams = (FrameLayout.LayoutParams) currentParams;
            else
                layoutParams = null;

            // Only FrameLayout params carry the margins and sizes edited here; with any other
            // params the event is not consumed.
            if (layoutParams != null) {
                int actionMasked = motionEvent.getActionMasked();
                // Raw screen coordinates are stored because the view
                // itself moves and resizes during the drag, which would shift view-local
                // coordinates. Returning true is needed to receive the rest of the gesture.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    resizableView.activeHandle = this.handle;
                    resizableView.lastTouchX = motionEvent.getRawX();
                    resizableView.lastTouchY = motionEvent.getRawY();

                    // Stops the parent from intercepting the following move events, for example to
                    // scroll, while the handle is dragged.
                    ViewParent parent = resizableView.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;

                } else if (actionMasked != MotionEvent.ACTION_MOVE) {
                    // ACTION_UP and ACTION_CANCEL both end the resize; any other action is
                    // consumed and ignored.
                    if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                        // On release, snap the edges being dragged to the column grid
                        String handle = resizableView.activeHandle;
                        // activeHandle is null when no down reached this view first, for example
                        // on a second up. Snapping is then skipped, but the handle is still
                        // cleared and the listener is still told.
                        if (handle != null) {
                            ViewParent parent = resizableView.getParent();
                            FrameLayout container;
                            // The grid is measured from the parent's live size, so snapping needs
                            // the parent to be a FrameLayout.
                            if (parent instanceof FrameLayout)
                                container = (FrameLayout) parent;
                            else
                                container = null;

                            if (container != null) {
                                ViewGroup.LayoutParams params = resizableView.getLayoutParams();
                                FrameLayout.LayoutParams layoutParam;
                                if (params instanceof FrameLayout.LayoutParams)
                                    layoutParam = (FrameLayout.LayoutParams) params;
                                else
                                    layoutParam = null;

                                if (layoutParam != null) {
                                    // Width and height are raised to at least 1, so a container
                                    // that has not been laid out still gives positive bounds and a
                                    // positive cell size.
                                    int containerWidth = container.getWidth();
                                    if (containerWidth < 1)
                                        containerWidth = 1;

                                    int containerHeight = container.getHeight();
                                    if (containerHeight < 1)
                                        containerHeight = 1;

                                    byte columnGap = resizableView.columnGap;
                                    byte columnCount = resizableView.columnCount;
                                    // Cell width is the container width minus the gaps between
                                    // columns, split evenly. For example, 1000 wide with 4 columns
                                    // and a gap of 20 gives (1000 - 3 * 20) / 4 = 235. The result
                                    // is kept at least 1.
                                    int cellSize = (containerWidth - (columnCount - 1) * columnGap) / columnCount;
                                    if (cellSize < 1)
                                        cellSize = 1;

                                    int leftMargin = layoutParam.leftMargin;
                                    // Largest width that fits between the left margin and the
                                    // container's right edge. It is raised to minSize when the
                                    // space is smaller, so the upper clamp never undoes the lower
                                    // one.
                                    int maxWidth = containerWidth - leftMargin;
                                    if (maxWidth < minSize)
                                        maxWidth = minSize;

                                    // Same bound for height, measured from the top margin.
                                    int maxHeight = containerHeight - layoutParam.topMargin;
                                    if (maxHeight < minSize)
                                        maxHeight = minSize;

                                    // Visible edges add the translation to the margin, because
                                    // dragging moves the view through translation and leaves the
                                    // margins untouched.
                                    float left = leftMargin + resizableView.getTranslationX();
                                    float top = layoutParam.topMargin + resizableView.getTranslationY();
                                    float right = layoutParam.width + left;
                                    float bottom = top + layoutParam.height;

                                    // Top and left edges are snapped by shifting the view through
                                    // translation by the snap distance. Bottom and right edges are
                                    // snapped by changing only the size. Edges the handle does not
                                    // touch stay where they were.
                                    switch (handle) {
                                        case "TOP_RIGHT" : {
                                            // Example with top at 103.5 and bottom at 303.5: if
                                            // snapToGrid gives 100, the height becomes 203 before
                                            // clamping. translationY then drops by 3.5, so the top
                                            // edge sits on the grid line.
                                            int snappedTop = ResizableView.snapToGrid(cellSize, resizableView, top);
                                            int snappedRight = ResizableView.snapToGrid(cellSize, resizableView, right);
                                            int newHeight = (int) (bottom - snappedTop);
                                            if (newHeight < minSize)
                                                newHeight = minSize;

                                            if (newHeight > maxHeight)
                                                newHeight = maxHeight;

                                            // Width runs from the unsnapped left edge to the
                                            // snapped right edge.
                                            int newWidth = (int) (snappedRight - left);
                                            if (newWidth < minSize)
                                                newWidth = minSize;

                                            if (newWidth > maxWidth)
                                                newWidth = maxWidth;

                                            // Shifting translationY by the snap distance moves the
                                            // top edge to snappedTop without touching the margin.
                                            resizableView.setTranslationY(snappedTop - top + resizableView.getTranslationY());
                                            layoutParam.width = newWidth;
                                            layoutParam.height = newHeight;
                                            break;
                                        }

                                        // Both the top and left edges move, so both translations
                                        // are shifted by their snap distances.
                                        case "TOP_LEFT" : {
                                            int snappedTop = ResizableView.snapToGrid(cellSize, resizableView, top);
                                            float snappedLeft = ResizableView.snapToGrid(cellSize, resizableView, left);
                                            int newWidth = (int) (right - snappedLeft);
                                            if (newWidth < minSize)
                                                newWidth = minSize;

                                            if (newWidth > maxWidth)
                                                newWidth = maxWidth;

                                            int newHeight = (int) (bottom - snappedTop);
                                            if (newHeight < minSize)
                                                newHeight = minSize;

                                            if (newHeight > maxHeight)
                                                newHeight = maxHeight;

                                            resizableView.setTranslationX(snappedLeft - left + resizableView.getTranslationX());
                                            resizableView.setTranslationY(snappedTop - top + resizableView.getTranslationY());
                                            layoutParam.width = newWidth;
                                            layoutParam.height = newHeight;
                                            break;
                                        }

                                        case "TOP" : {
                                            // Only the top edge moves; the width is left as it
                                            // was.
                                            float snappedTop = ResizableView.snapToGrid(cellSize, resizableView, top);
                                            int newHeight = (int) (bottom - snappedTop);
                                            if (newHeight < minSize)
                                                newHeight = minSize;

                                            if (newHeight > maxHeight)
                                                newHeight = maxHeight;

                                            resizableView.setTranslationY(snappedTop - top + resizableView.getTranslationY());
                                            layoutParam.height = newHeight;
                                            break;
                                        }

                                        case "LEFT" : {
                                            // Mirror of TOP for the left edge: the width changes
                                            // by the snap distance and translationX moves with it.
                                            float snappedLeft = ResizableView.snapToGrid(cellSize, resizableView, left);
                                            int newWidth = (int) (right - snappedLeft);
                                            if (newWidth < minSize)
                                                newWidth = minSize;

                                            if (newWidth > maxWidth)
                                                newWidth = maxWidth;

                                            resizableView.setTranslationX(snappedLeft - left + resizableView.getTranslationX());
                                            layoutParam.width = newWidth;
                                            break;
                                        }
                                        
                                        case "RIGHT" : {
                                            // The left edge stays put, so only the width changes
                                            // and no translation is needed.
                                            int newWidth = (int) (ResizableView.snapToGrid(cellSize, resizableView, right) - left);
                                            if (newWidth < minSize)
                                                newWidth = minSize;

                                            if (newWidth > maxWidth)
                                                newWidth = maxWidth;

                                            layoutParam.width = newWidth;
                                            break;
                                        }

                                        // Both far edges are snapped, so the view's position is
                                        // unchanged and only its size is rewritten.
                                        case "BOTTOM_RIGHT" : {
                                            int snappedBottom = ResizableView.snapToGrid(cellSize, resizableView, bottom);
                                            int newWidth = (int) (ResizableView.snapToGrid(cellSize, resizableView, right) - left);
                                            if (newWidth < minSize)
                                                newWidth = minSize;

                                            if (newWidth > maxWidth)
                                                newWidth = maxWidth;

                                            layoutParam.width = newWidth;

                                            int newHeight = (int) (snappedBottom - top);
                                            if (newHeight < minSize)
                                                newHeight = minSize;

                                            if (newHeight > maxHeight)
                                                newHeight = maxHeight;

                                            layoutParam.height = newHeight;
                                            break;
                                        }

                                        // The bottom is snapped through the height, and the left
                                        // edge through translationX as in LEFT.
                                        case "BOTTOM_LEFT" : {
                                            int snappedBottom = ResizableView.snapToGrid(cellSize, resizableView, bottom);
                                            float snappedLeft = ResizableView.snapToGrid(cellSize, resizableView, left);
                                            int newWidth = (int) (right - snappedLeft);
                                            if (newWidth < minSize)
                                                newWidth = minSize;

                                            if (newWidth > maxWidth)
                                                newWidth = maxWidth;

                                            int newHeight = (int) (snappedBottom - top);
                                            if (newHeight < minSize)
                                                newHeight = minSize;

                                            if (newHeight > maxHeight)
                                                newHeight = maxHeight;

                                            resizableView.setTranslationX(snappedLeft - left + resizableView.getTranslationX());
                                            layoutParam.width = newWidth;
                                            layoutParam.height = newHeight;
                                            break;
                                        }

                                        case "BOTTOM" : {
                                            // Only the height changes; the top stays where it was.
                                            int newHeight = (int) (ResizableView.snapToGrid(cellSize, resizableView, bottom) - top);
                                            if (newHeight < minSize)
                                                newHeight = minSize;

                                            if (newHeight > maxHeight)
                                                newHeight = maxHeight;

                                            layoutParam.height = newHeight;
                                            break;
                                        }

                                        default:
                                            break;
                                    }

                                    // Re-applying the edited params makes the view lay out at its
                                    // new size; notifySizeChanged then reports that final size.
                                    resizableView.setLayoutParams(layoutParam);
                                    resizableView.notifySizeChanged(layoutParam.width, layoutParam.height);
                                }
                            }
                        }

                        // Cleared after every up or cancel, so any move events that follow are
                        // ignored until a new down.
                        resizableView.activeHandle = null;
                        // Called on every up or cancel, whether or not any edge was snapped.
                        resizableView.resizeListener.onResizeFinished();
                        return true;
                    } else {
                        // Other actions, such as extra pointers going down, are consumed without
                        // effect.
                        return true;
                    }
                } else {
                    // While dragging, follow the finger within the parent's bounds
                    String handle = resizableView.activeHandle;
                    // A move with no recorded handle is consumed and ignored.
                    if (handle == null) {
                        return true;
                    } else {

                        // These deltas measure travel since the previous event, not since the
                        // down, because lastTouchX and lastTouchY are reset after every move.
                        float rawX = motionEvent.getRawX() - resizableView.lastTouchX;
                        float rawY = motionEvent.getRawY() - resizableView.lastTouchY;

                        switch (handle) {
                            case "TOP_RIGHT" : {
                                // Bottom edge relative to the layout position. The top is dragged
                                // while this edge stays fixed.
                                float bottom = resizableView.getTranslationY() + layoutParams.height;
                                // The right edge may reach the parent's right side, measured from
                                // the layout left without translation.
                                int maxWidth = this.parentWidth - resizableView.getLeft();
                                // Dragging up gives a negative rawY and so a taller view.
                                int newHeight = (int) (layoutParams.height - rawY);
                                if (newHeight < minSize)
                                    newHeight = minSize;

                                // Capping the height at the bottom keeps translationY from going
                                // below zero once the view is shifted up. Example: translationY 50
                                // and height 200 give a bottom of 250. Dragging up by 80 asks for
                                // 280, which is cut to 250, and translationY becomes 50 + (200 -
                                // 250) = 0.
                                int maxHeight = (int) (bottom > this.parentHeight ? this.parentHeight : bottom);
                                if (newHeight > maxHeight)
                                    newHeight = maxHeight;

                                int newWidth = (int) (layoutParams.width + rawX);
                                if (newWidth < minSize)
                                    newWidth = minSize;

                                if (newWidth > maxWidth)
                                    newWidth = maxWidth;

                                // Moving translationY by the height change keeps the bottom edge
                                // where it was.
                                resizableView.setTranslationY(resizableView.getTranslationY() + (layoutParams.height - newHeight));
                                layoutParams.height = newHeight;
                                layoutParams.width = newWidth;
                                break;
                            }

                            // Height works as in TOP_RIGHT. For the width, the right edge stays
                            // fixed while the left edge follows the finger.
                            case "TOP_LEFT" : {
                                float bottom = resizableView.getTranslationY() + layoutParams.height;
                                float right = resizableView.getTranslationX() + layoutParams.width;
                                int height = layoutParams.height;
                                int newHeight = (int) (height - rawY);
                                if (newHeight < minSize)
                                    newHeight = minSize;

                                int maxHeight = (int) (bottom > this.parentHeight ? this.parentHeight : bottom);
                                if (newHeight > maxHeight)
                                    newHeight = maxHeight;

                                int width = layoutParams.width;
                                // Dragging left gives a negative rawX and so a wider view.
                                int newWidth = (int) (width - rawX);
                                if (newWidth < minSize)
                                    newWidth = minSize;

                                // Capping the width at the right edge keeps translationX from
                                // going below zero when the view is shifted left.
                                int maxWidth = (int) (right > this.parentWidth ? this.parentWidth : right);
                                if (newWidth > maxWidth)
                                    newWidth = maxWidth;

                                // Both shifts use the saved width and height, because they must be
                                // taken before the params are overwritten.
                                resizableView.setTranslationY(resizableView.getTranslationY() + (height - newHeight));
                                resizableView.setTranslationX(resizableView.getTranslationX() + (width - newWidth));
                                layoutParams.height = newHeight;
                                layoutParams.width = newWidth;
                                break;
                            }

                            // Height only; the shift keeps the bottom edge fixed.
                            case "TOP" : {
                                float bottom = resizableView.getTranslationY() + layoutParams.height;
                                int height = layoutParams.height;
                                int newHeight = (int) (height - rawY);
                                if (newHeight < minSize)
                                    newHeight = minSize;

                                int maxHeight = (int) (bottom > this.parentHeight ? this.parentHeight : bottom);
                                if (newHeight > maxHeight)
                                    newHeight = maxHeight;

                                resizableView.setTranslationY(resizableView.getTranslationY() + (height - newHeight));
                                layoutParams.height = newHeight;
                                break;
                            }

                            // Width only; the shift keeps the right edge fixed.
                            case "LEFT" : {
                                float right = resizableView.getTranslationX() + layoutParams.width;
                                int width = layoutParams.width;
                                int newWidth = (int) (width - rawX);
                                if (newWidth < minSize)
                                    newWidth = minSize;

                                int maxWidth = (int) (right > this.parentWidth ? this.parentWidth : right);
                                if (newWidth > maxWidth)
                                    newWidth = maxWidth;

                                resizableView.setTranslationX(resizableView.getTranslationX() + (width - newWidth));
                                layoutParams.width = newWidth;
                                break;
                            }

                            case "RIGHT" : {
                                // The left edge stays fixed, so the width alone grows with the
                                // finger, up to the parent's right side.
                                int maxWidth = this.parentWidth - resizableView.getLeft();
                                int newWidth = (int) (layoutParams.width + rawX);
                                if (newWidth < minSize)
                                    newWidth = minSize;

                                if (newWidth > maxWidth)
                                    newWidth = maxWidth;

                                layoutParams.width = newWidth;
                                break;
                            }

                            // Both far edges follow the finger and the view does not move. Each
                            // size is capped by the space from its layout edge to the parent's
                            // edge.
                            case "BOTTOM_RIGHT" : {
                                int maxHeight = this.parentHeight - resizableView.getTop();
                                int maxWidth = this.parentWidth - resizableView.getLeft();
                                int newHeight = (int) (layoutParams.height + rawY);
                                if (newHeight < minSize)
                                    newHeight = minSize;

                                if (newHeight > maxHeight)
                                    newHeight = maxHeight;

                                // Height and width are independent here, so writing the height
                                // first does not affect the width clamp.
                                layoutParams.height = newHeight;

                                int newWidth = (int) (layoutParams.width + rawX);
                                if (newWidth < minSize)
                                    newWidth = minSize;

                                if (newWidth > maxWidth)
                                    newWidth = maxWidth;

                                layoutParams.width = newWidth;
                                break;
                            }

                            // Height grows downward as in BOTTOM; the width works as in LEFT, with
                            // the right edge fixed.
                            case "BOTTOM_LEFT" : {
                                int maxHeight = this.parentHeight - resizableView.getTop();
                                float right = resizableView.getTranslationX() + layoutParams.width;
                                int newHeight = (int) (layoutParams.height + rawY);
                                if (newHeight < minSize)
                                    newHeight = minSize;

                                if (newHeight > maxHeight)
                                    newHeight = maxHeight;

                                int newWidth = (int) (layoutParams.width - rawX);
                                if (newWidth < minSize)
                                    newWidth = minSize;

                                int maxWidth = (int) (right > this.parentWidth ? this.parentWidth : right);
                                if (newWidth > maxWidth)
                                    newWidth = maxWidth;

                                // The shift reads layoutParams.width before it is overwritten just
                                // below, so the right edge keeps its place. Assigning the width
                                // first would make the shift zero.
                                resizableView.setTranslationX(resizableView.getTranslationX() + (layoutParams.width - newWidth));
                                layoutParams.height = newHeight;
                                layoutParams.width = newWidth;
                                break;
                            }

                            case "BOTTOM" : {
                                // Height only, capped at the space from the layout top to the
                                // parent's bottom.
                                int maxHeight = this.parentHeight - resizableView.getTop();
                                int newHeight = (int) (layoutParams.height + rawY);
                                if (newHeight < minSize)
                                    newHeight = minSize;

                                if (newHeight > maxHeight)
                                    newHeight = maxHeight;

                                layoutParams.height = newHeight;
                                break;
                            }

                            default:
                                break;
                        }

                        // Applied after every move, so the view resizes while the finger is still
                        // down.
                        resizableView.setLayoutParams(layoutParams);
                        resizableView.notifySizeChanged(layoutParams.width, layoutParams.height);

                        // This position becomes the base for the next move's delta.
                        resizableView.lastTouchX = motionEvent.getRawX();
                        resizableView.lastTouchY = motionEvent.getRawY();

                        return true;
                    }
                }
            }
        }
        // Reached only when resizing is disabled or the params are not FrameLayout params, so
        // another handler can take the event.
        return false;
    }
}
