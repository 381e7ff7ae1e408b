package app.view

import android.view.View
import androidx.viewbinding.ViewBindings

// Looks up a required child of an inflated row; null when the row lacks it.
object ViewLookup {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
