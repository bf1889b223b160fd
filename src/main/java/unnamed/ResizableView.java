package unnamed;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A placed widget on the widget page: the widget's host view, and eight resize handles on its edges
 * and corners (each a ResizeTouchListener), shown while resizing is enabled.
 */
public final class ResizableView extends FrameLayout {
    public static final String[] HANDLES = {"TOP_LEFT", "TOP", "TOP_RIGHT", "LEFT", "RIGHT", "BOTTOM_LEFT", "BOTTOM", "BOTTOM_RIGHT"};
    private static final int[] GRAVITIES = {
            Gravity.TOP | Gravity.START, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.END,
            Gravity.CENTER_VERTICAL | Gravity.START, Gravity.CENTER_VERTICAL | Gravity.END,
            Gravity.BOTTOM | Gravity.START, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.END};

    /** Called when a drag on a handle ends, after the edges have snapped to the grid. */
    public interface ResizeListener {
        void onResizeFinished();
    }

    public final AppWidgetHostView widgetView;
    public boolean resizeEnabled;
    public int minSize;
    public String activeHandle;
    public float lastTouchX;
    public float lastTouchY;
    // The grid of the widget page, as SquareGridDrawable draws it.
    public byte columnGap = WidgetFragment.GAP;
    public byte columnCount = WidgetFragment.COLUMNS;
    public ResizeListener resizeListener;

    public ResizableView(Context context, AppWidgetHostView widgetView, int parentHeight, int parentWidth) {
        super(context);
        this.widgetView = widgetView;
        addView(widgetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < HANDLES.length; i++) {
            View handle = new View(context);
            handle.setTag(HANDLES[i]);
            handle.setBackgroundColor(0xCCF5A97F);
            handle.setVisibility(GONE);
            handle.setOnTouchListener(new ResizeTouchListener(this, HANDLES[i], parentHeight, parentWidth));
            addView(handle, new LayoutParams(size, size, GRAVITIES[i]));
        }
    }

    public void setResizeEnabled(boolean enabled) {
        resizeEnabled = enabled;
        for (String handle : HANDLES) findViewWithTag(handle).setVisibility(enabled ? VISIBLE : GONE);
    }

    /** The cell edge nearest to value: a cell's start (n * step) or its end (n * step - gap). */
    public static int snapToGrid(int cellSize, ResizableView view, float value) {
        int step = cellSize + view.columnGap;
        int start = Math.round(value / step) * step;
        int end = Math.round((value + view.columnGap) / step) * step - view.columnGap;
        return Math.abs(value - start) <= Math.abs(value - end) ? start : end;
    }

    /** Tells the widget its new size, in dp. */
    public void notifySizeChanged(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        int w = (int) (width / density);
        int h = (int) (height / density);
        widgetView.updateAppWidgetSize(new Bundle(), w, h, w, h);
    }

    /** Opens the widget's configuration activity. */
    public void configure(ComponentName component) {
        Intent intent = new Intent();
        intent.setComponent(component);
        int widgetId = widgetView.getAppWidgetId();
        // Passes the widget's id under the "appWidgetId" extra so the started activity
        // knows which widget it serves.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        getContext().startActivity(intent);
    }
}
