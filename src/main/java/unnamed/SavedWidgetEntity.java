/*
 * Room entity for one row of the saved_widgets table, keyed by appWidgetId, holding a widget's
 * grid column and row, its width and height, its cell span and its provider package. equals,
 * hashCode and toString all cover all eight fields, so two entities are equal only when every
 * column matches.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "saved_widgets")
public final class SavedWidgetEntity {
    /**
     * As the primary key, appWidgetId identifies at most one row in the table.
     */
    @PrimaryKey
    public final int appWidgetId;
    public final int col;
    public final int row;
    public final int width;
    public final int height;
    public final int cellsW;
    public final int cellsH;
    @NonNull
    public final String providerPackage;

    public SavedWidgetEntity(int appWidgetId,
                             int col,
                             int row,
                             int width,
                             int height,
                             int cellsW,
                             int cellsH,
                             String providerPackage) {
        this.appWidgetId = appWidgetId;
        this.col = col;
        this.row = row;
        this.width = width;
        this.height = height;
        this.cellsW = cellsW;
        this.cellsH = cellsH;
        this.providerPackage = providerPackage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedWidgetEntity)) return false;
        SavedWidgetEntity that = (SavedWidgetEntity) other;
        if (appWidgetId != that.appWidgetId) return false;
        if (col != that.col) return false;
        if (row != that.row) return false;
        if (width != that.width) return false;
        if (height != that.height) return false;
        if (cellsW != that.cellsW) return false;
        if (cellsH != that.cellsH) return false;
        // Intrinsics.areEqual compares the two package strings with equals and also treats two
        // nulls as equal.
        return Intrinsics.areEqual(providerPackage, that.providerPackage);
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so appWidgetId 2 starts the hash at 62; each
        // later int field is folded in through HashCodes.combine with 31, in declaration order.
        int result = Integer.hashCode(appWidgetId) * 31;
        result = HashCodes.combine(col, result, 31);
        result = HashCodes.combine(row, result, 31);
        result = HashCodes.combine(width, result, 31);
        result = HashCodes.combine(height, result, 31);
        result = HashCodes.combine(cellsW, result, 31);
        result = HashCodes.combine(cellsH, result, 31);
        // The package hash is added last without a multiplier; providerPackage must be non-null
        // here, matching its NonNull annotation.
        return providerPackage.hashCode() + result;
    }

    @Override
    public String toString() {
        return "SavedWidgetEntity(appWidgetId=" + appWidgetId
                + ", col=" + col
                + ", row=" + row
                + ", width=" + width
                + ", height=" + height
                + ", cellsW=" + cellsW
                + ", cellsH=" + cellsH
                + ", providerPackage=" + providerPackage + ")";
    }
}
