/*
 * Groups the eighteen views of a line-by-line row, all passed in by the caller; @JvmField lets
 * Java code read them as plain fields. stateIcon, markIcon and the LineByLineRowBinding alias are
 * other names for the same objects, so a change to the constructor reaches every name at once.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * One line-by-line row, its views in id order; the root is also lineByLineItemRoot.
 */
class LineByLineItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val translationText: MaterialTextView,
    @JvmField val referenceText: MaterialTextView,
    @JvmField val verseText: TextView,
    @JvmField val headerLayout: ConstraintLayout,
    @JvmField val basmalaText: MaterialTextView,
    @JvmField val markerLayout: ConstraintLayout,
    @JvmField val btnBookmark: ImageView,
    @JvmField val btnCopy: ImageView,
    @JvmField val btnPlay: ImageView,
    @JvmField val btnShare: ImageView,
    @JvmField val backgroundView: View,
    @JvmField val accentLayout: ConstraintLayout,
    @JvmField val lineByLineItemRoot: ConstraintLayout,
    @JvmField val headerImage: ImageView,
    @JvmField val headerContainer: ConstraintLayout,
    @JvmField val numberText: MaterialTextView,
    @JvmField val countText: MaterialTextView,
) : ViewBinding {
    /**
     * Returning ConstraintLayout narrows ViewBinding's View, so Kotlin callers get the concrete
     * layout type without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    // The bookmark and play buttons under the names the row binder uses.
    val stateIcon get() = btnBookmark
    val markIcon get() = btnPlay
}

typealias LineByLineRowBinding = LineByLineItemBinding
