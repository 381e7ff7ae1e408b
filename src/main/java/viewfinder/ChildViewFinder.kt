package viewfinder

import android.view.View
import androidx.viewbinding.ViewBindings

// Looks up a child of an inflated layout by id; null when the layout lacks it.
object ChildViewFinder {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
