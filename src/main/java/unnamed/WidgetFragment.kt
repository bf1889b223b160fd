/*
 * Hosts app widgets on a page of square cells with GAP-pixel gaps. Placements live as rows in a
 * Room table: the page reads them on an IO coroutine, and placing or resizing a widget inserts a
 * row while removing one deletes it. A pick from the provider list is bound directly when allowed;
 * otherwise the system bind dialog is launched, pendingWidget holds the choice, and bindWidget
 * places it when the dialog returns. All cell arithmetic goes through cellSize, which depends on
 * the page's laid-out width.
 */
package unnamed

import android.app.Activity
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.mlauncher.R
import com.github.codeworkscreativehub.mlauncher.data.database.WidgetDao
import com.github.codeworkscreativehub.mlauncher.data.database.WidgetDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The widget page: app widgets on a 6-column square grid. A long press on the page places a widget;
 * a long press on a widget offers resize (the grid shows while editing), configure and remove.
 * Placements are kept in Room and restored when the page opens.
 */
class WidgetFragment : Fragment(), WidgetRegistry {
    /**
     * These are set in onViewCreated, and using any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var widgetDao: WidgetDao
    lateinit var widgetBinding: FragmentWidgetBinding
    lateinit var appWidgetHost: AppWidgetHost
    private lateinit var appWidgetManager: AppWidgetManager
    /**
     * Holds the allocated id and provider from the launch of the bind dialog until its result
     * arrives; null when no bind is pending.
     */
    private var pendingWidget: Pair<Int, AppWidgetProviderInfo>? = null

    // Asked when the user has not yet allowed this launcher to bind widgets
    private val bindWidget = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val (id, info) = pendingWidget ?: return@registerForActivityResult
        // Cleared before acting, so a later result cannot reuse it; a refused bind gives the
        // allocated id back to the host.
        pendingWidget = null
        if (result.resultCode == Activity.RESULT_OK) placeWidget(id, info) else appWidgetHost.deleteAppWidgetId(id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        widgetBinding = FragmentWidgetBinding.inflate(inflater, container, false)
        return widgetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The manager and host are built on the application context, not the fragment's activity.
        appWidgetManager = AppWidgetManager.getInstance(requireContext().applicationContext)
        appWidgetHost = AppWidgetHost(requireContext().applicationContext, HOST_ID)
        widgetDao = WidgetDatabase.getDatabase(requireContext()).widgetDao()
        // A long press on empty page space opens the provider picker; each widget view has its own
        // long-press listener.
        widgetBinding.root.setOnLongClickListener { showWidgetPicker(); true }
        lifecycleScope.launch(Dispatchers.IO) { showSavedWidgets() }
    }

    override fun onStart() {
        super.onStart()
        // The host receives widget updates only between onStart and onStop.
        appWidgetHost.startListening()
    }

    override fun onStop() {
        super.onStop()
        appWidgetHost.stopListening()
    }

    /**
     * Pixel width of one square cell. Example: a 1080 px page gives (1080 − 5 × 16) / 6 = 166;
     * before layout the width is 0 and the result is clamped to 1.
     */
    private val cellSize: Int
        get() = ((widgetBinding.root.width - (COLUMNS - 1) * GAP) / COLUMNS).coerceAtLeast(1)

    private fun showWidgetPicker() {
        val providers = appWidgetManager.installedProviders
        // Falls back to the provider's class name when loadLabel returns null.
        val labels = providers.map { it.loadLabel(requireContext().packageManager) ?: it.provider.className }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.widget_pick)
            .setItems(labels.toTypedArray()) { _, which ->
                val info = providers[which]
                // Each pick allocates a new id. bindAppWidgetIdIfAllowed returns false when this
                // app may not bind it yet, and the system bind dialog is launched instead.
                val id = appWidgetHost.allocateAppWidgetId()
                if (appWidgetManager.bindAppWidgetIdIfAllowed(id, info.provider)) {
                    placeWidget(id, info)
                } else {
                    pendingWidget = id to info
                    bindWidget.launch(
                        Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider)
                    )
                }
            }
            .show()
    }

    /** Places a bound widget in the first free row, as wide and high as its minimum size needs. */
    private fun placeWidget(id: Int, info: AppWidgetProviderInfo) {
        val step = cellSize + GAP
        // Rounds up to whole cells. n cells span n × step − GAP pixels, so GAP is added to the
        // needed size. Example: step 182 and minWidth 250 give (250 + 16 + 181) / 182 = 2 cells,
        // 348 px wide. Width is capped at COLUMNS cells; height is not capped.
        val cellsW = ((info.minWidth + GAP + step - 1) / step).coerceIn(1, COLUMNS)
        val cellsH = ((info.minHeight + GAP + step - 1) / step).coerceAtLeast(1)
        // The new widget goes in column 0 on the first row below every placed child. Example: a
        // child at y 0 with height 348 gives (348 + 16) / 182 = 2.
        var row = 0
        for (i in 0 until widgetBinding.root.childCount) {
            val placed = widgetBinding.root.getChildAt(i)
            row = maxOf(row, ((placed.y + placed.height + GAP) / step).toInt())
        }
        val widget = SavedWidgetEntity(id, 0, row, cellsW * step - GAP, cellsH * step - GAP, cellsW, cellsH, info.provider.packageName)
        // The view is shown at once, and the row is inserted in the background.
        addWidgetView(widget)
        lifecycleScope.launch(Dispatchers.IO) { widgetDao.insert(widget) }
    }

    /** Shows one saved widget at its cell; a widget whose id is no longer bound is skipped. */
    fun addWidgetView(widget: SavedWidgetEntity) {
        val info = appWidgetManager.getAppWidgetInfo(widget.appWidgetId) ?: return
        val grid = widgetBinding.root
        val step = cellSize + GAP
        val hostView = appWidgetHost.createView(requireContext(), widget.appWidgetId, info)
        val view = ResizableView(requireContext(), hostView, grid.height, grid.width)
        // The frame cannot shrink below one cell, and each finished resize reports through
        // saveSize.
        view.minSize = cellSize
        view.resizeListener = ResizableView.ResizeListener { saveSize(view, widget) }
        view.setOnLongClickListener { showWidgetMenu(view, info, widget); true }
        // Cell coordinates become pixel margins: with step 182, column 1 and row 2 sit at 182 and
        // 364.
        grid.addView(view, FrameLayout.LayoutParams(widget.width, widget.height).apply {
            leftMargin = widget.col * step
            topMargin = widget.row * step
        })
    }

    private fun showWidgetMenu(view: ResizableView, info: AppWidgetProviderInfo, widget: SavedWidgetEntity) {
        // listOfNotNull drops Configure for providers without a configure activity, so which still
        // indexes the items shown.
        val actions = listOfNotNull(R.string.widget_resize, info.configure?.let { R.string.widget_configure }, R.string.widget_remove)
        AlertDialog.Builder(requireContext())
            .setItems(actions.map { getString(it) }.toTypedArray()) { _, which ->
                when (actions[which]) {
                    R.string.widget_resize -> {
                        view.setResizeEnabled(true)
                        // The grid drawable is the page's foreground only while a widget is being
                        // resized.
                        widgetBinding.root.foreground = SquareGridDrawable()
                    }
                    R.string.widget_configure -> view.configure(info.configure)
                    else -> removeWidget(widget.appWidgetId)
                }
            }
            .show()
    }

    /** After a resize the snapped size and cell are stored, and editing ends. */
    private fun saveSize(view: ResizableView, widget: SavedWidgetEntity) {
        val step = cellSize + GAP
        val params = view.layoutParams as FrameLayout.LayoutParams
        // Margin plus drag offset is rounded to the nearest cell: leftMargin 0 and translationX
        // 100 with step 182 give 100 / 182 ≈ 0.55, which rounds to column 1.
        val col = Math.round((params.leftMargin + view.translationX) / step)
        val row = Math.round((params.topMargin + view.translationY) / step)
        val resized = SavedWidgetEntity(
            widget.appWidgetId, col, row, params.width, params.height,
            ((params.width + GAP) / step).coerceAtLeast(1), ((params.height + GAP) / step).coerceAtLeast(1),
            widget.providerPackage
        )
        view.setResizeEnabled(false)
        widgetBinding.root.foreground = null
        lifecycleScope.launch(Dispatchers.IO) { widgetDao.insert(resized) }
    }

    override fun removeWidget(appWidgetId: Int) {
        val grid = widgetBinding.root
        // Walks backwards so that removing a child does not shift the children still to visit;
        // each child is cast to ResizableView, the type addWidgetView adds.
        for (i in grid.childCount - 1 downTo 0) {
            val view = grid.getChildAt(i) as ResizableView
            if (view.widgetView.appWidgetId == appWidgetId) grid.removeView(view)
        }
        // The id is freed with the host and its row deleted even when no view matched.
        appWidgetHost.deleteAppWidgetId(appWidgetId)
        lifecycleScope.launch(Dispatchers.IO) { widgetDao.delete(appWidgetId) }
    }

    companion object {
        /**
         * HOST_ID names this host to AppWidgetHost; COLUMNS and GAP, in pixels, drive all cell
         * arithmetic.
         */
        const val HOST_ID = 1024
        const val COLUMNS = 6
        const val GAP = 16
    }
}
