/*
 * Draws a grid of outlined square cells across the drawable's width. The column count and gap come
 * from WidgetFragment at construction. The single Paint is shared by draw, setAlpha and
 * setColorFilter, so alpha and filter changes affect every later draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class SquareGridDrawable extends Drawable {
    public final byte columns;
    public final byte spacing;
    public final Paint paint;

    public SquareGridDrawable() {
        this.columns = WidgetFragment.COLUMNS;
        this.spacing = WidgetFragment.GAP;

        // The paint is made once
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);       // outline only
        this.paint.setStrokeWidth(2f);                 // line width
        this.paint.setColor(0x88F5A97F); // translucent lines
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = this.getBounds();

        int totalWidth = rect.width();
        // Splits the width minus the gaps evenly: width 100 with 4 columns and a gap of 4 gives
        // (100 - 12) / 4 = 22.
        int cellWidth = (totalWidth - (this.columns - 1) * this.spacing) / this.columns;
        if (cellWidth <= 0) return; // too small to draw

        int cellHeight = cellWidth; // square cells
        int totalHeight = rect.height();
        // Adding one gap to the height lets the last row count without a trailing gap: height 50
        // gives (50 + 4) / (22 + 4) = 2 rows. At least one row is drawn, even if it overflows the
        // bottom.
        int rows = (totalHeight + this.spacing) / (cellHeight + this.spacing);
        if (rows < 1) rows = 1;

        // Draw the square grid row by row, column by column
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < this.columns; c++) {
                int left = rect.left + c * (cellWidth + this.spacing);
                int top = rect.top + r * (cellHeight + this.spacing);
                int right = left + cellWidth;
                int bottom = top + cellHeight;
                canvas.drawRect(left, top, right, bottom, this.paint);
            }
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Translucent, since the lines are half transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
