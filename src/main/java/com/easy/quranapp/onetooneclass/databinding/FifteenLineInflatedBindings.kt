/*
 * Hand-built ViewBinding holders for the 15-line display and juz screens. Each keeps its root view
 * private and returns it from getRoot, the one method ViewBinding requires; the other fields are
 * child views that the caller must already have found in the inflated layout, since these classes
 * do no lookup.
 */
package com.easy.quranapp.onetooneclass.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ProfileBinding
import app.binding.ProfileCardBinding
import com.google.android.material.textview.MaterialTextView

// The bindings FifteenLineBindingInflater and FifteenLineJuzBindingInflater build by hand from
// layouts fragment_fifteenline_display and fragment_fifteenline_juz (no generated binding).

class FragmentFifteenlineDisplayBinding(
    private val rootView: ConstraintLayout,
    val cardProfile: ProfileCardBinding,
    val detailsView: FrameLayout,
    val nestedScrollView: MaterialTextView,
    val progressOverlay: ProgressBar,
    val recyclerView: RecyclerView,
    val skipNextBtn: ImageView,
    val skipPreviousBtn: ImageView,
    val statusView: ProfileBinding,
    val tvCurrentPage: ImageView,
) : ViewBinding {
    /**
     * The root a fragment returns from onCreateView when it uses this binding.
     */
    override fun getRoot(): View = rootView
}

/**
 * Juz screen binding: header and footer bars with their subtitles, a progress bar and the list.
 */
class FragmentFifteenlineJuzBinding(
    private val rootView: ConstraintLayout,
    val headerView: ConstraintLayout,
    val headerSubtitle: MaterialTextView,
    val footerView: ConstraintLayout,
    val footerSubtitle: MaterialTextView,
    val pb: ProgressBar,
    val list: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
