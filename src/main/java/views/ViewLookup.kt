package views

import android.view.View
import androidx.viewbinding.ViewBindings

// Looks up a child of an inflated layout by id; null when the layout lacks it.
object ViewLookup {
    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
