/*
 * Loads the saved widgets, posts them to the fragment's root view in an UpdateRunnable, then on
 * the IO dispatcher reloads them and builds a text grid marking each cell a widget covers.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun WidgetFragment.updateWidgetGrid() {
    val widgets = widgetDao.getAll()
    if (widgets.isEmpty()) return

    // Rows come from the lowest widget edge, so a widget at row 3 with height 1 gives 4 rows.
    val maxRows = widgets.maxOf { it.row + it.cellsH }
    val maxCols = WidgetFragment.COLUMNS

    val grid = Array(maxRows) { Array(maxCols) { "\u25a1" } } // Start with all empty cells

    widgets.forEach { widget ->
        for (r in widget.row until (widget.row + widget.cellsH)) {
            for (c in widget.col until (widget.col + widget.cellsW)) {
                // Cells outside the grid are skipped; a widget at column 3 and width 2 loses
                // column 4 when COLUMNS is 4.
                if (r in 0 until maxRows && c in 0 until maxCols) {
                    grid[r][c] = "\u25a0" // Mark occupied cells
                }
            }
        }
    }

    val gridString = grid.joinToString("\n") { row ->
        row.joinToString(" ", prefix = "[", postfix = "]")
    }
}

internal suspend fun WidgetFragment.showSavedWidgets() {
    val widgets = widgetDao.getAll()

    if (widgets.isEmpty()) {
        Log.w("WidgetFragment", "\u26a0\ufe0f No saved widgets found in Room")
        return
    }

    widgetBinding.root.post(
        UpdateRunnable(
            widgetBinding,
            widgets,
            this,
            8
        )
    )

    // Build the occupancy grid of the saved widgets
    lifecycleScope.launch(Dispatchers.IO) {
        // Reads the widgets again, off the main thread.
        updateWidgetGrid()
    }
}
