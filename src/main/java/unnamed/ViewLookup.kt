package unnamed

import android.view.View

/** Finds a view of an inflated page by id; null when the layout lacks it. */
object ViewLookup {
    fun findChild(view: View, id: Int): View? = view.findViewById(id)
}
