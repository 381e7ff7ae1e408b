package views

import android.view.View
import androidx.viewbinding.ViewBindings

// Looks up a required child of an inflated layout; null when the layout lacks it.
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    // Without a type argument the child comes back as a plain View.
    @JvmStatic
    @JvmName("findChildViewByIdAsView")
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
