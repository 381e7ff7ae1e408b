/*
 * Inflates the fifteen-line display layout and turns it into a FragmentFifteenlineDisplayBinding,
 * after checking that every view the code looks up is present. The lookups form a fixed chain of
 * nested null checks inside a loop that runs at most once. The shared id variable always holds the
 * ID currently being looked up, so the first lookup that fails leaves that ID behind when control
 * falls through to the break. After the loop, that ID is turned into its resource name and
 * reported in a NullPointerException. Views under statusView are searched inside that subtree and
 * bundled into a ProfileBinding before the outer binding is built.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentFifteenlineDisplayBinding
import app.binding.ProfileBinding
import app.binding.ProfileCardBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

@JvmName("inflate")
internal inline fun inflate(inflater: LayoutInflater): FragmentFifteenlineDisplayBinding {
    // Inflating with a null parent and attachToRoot false gives a detached view whose layout_
    // attributes are not resolved against any parent, so the caller has to attach the returned
    // root itself.
    val rootView = inflater.inflate(R.layout.fragment_fifteenline_display, null, false)
    // The initial 0 is overwritten before the first lookup, so whenever the error path after the
    // loop reads id, it holds a real view ID.
    var id = 0
    // The labeled loop never repeats: it lets any failed check leave all the nested ifs through
    // break@id, while full success returns from inside it.
    id@ while (true) {
        // Each step sets id before calling findViewById, so a missing view is still named by id.
        // For example, if appBar is absent, the loop breaks with id equal to R.id.appBar, and the
        // exception names that view.
        id = R.id.appBar
        val appBar = rootView.findViewById<AppBarLayout>(id)
        // Every lookup in this chain must succeed, including views that are not passed on to the
        // binding, so removing any of these IDs from the layout makes inflation throw.
        if (appBar != null) {
            id = R.id.cardProfile
            val cardProfileView = rootView.findViewById<View>(id)
            if (cardProfileView != null) {
                // cardProfile is turned into its own nested binding from the found view, rather
                // than having its children looked up here.
                val cardProfileBinding = ProfileCardBinding.bind(cardProfileView)
                id = R.id.detailsOrderId
                val detailsOrderId = rootView.findViewById<MaterialTextView>(id)
                if (detailsOrderId != null) {
                    id = R.id.detailsView
                    val detailsView = rootView.findViewById<FrameLayout>(id)
                    if (detailsView != null) {
                        id = R.id.flStatusBadge
                        val flStatusBadge = rootView.findViewById<MaterialTextView>(id)
                        if (flStatusBadge != null) {
                            id = R.id.mainCoordinator
                            val mainCoordinator = rootView.findViewById<CoordinatorLayout>(id)
                            if (mainCoordinator != null) {
                                // The root is cast directly, so a layout whose root is not a
                                // ConstraintLayout throws ClassCastException here instead of the
                                // missing-view exception.
                                val root = rootView as ConstraintLayout
                                id = R.id.mainToolbar
                                val mainToolbar = rootView.findViewById<MaterialToolbar>(id)
                                if (mainToolbar != null) {
                                    id = R.id.mainToolbarTitle
                                    val mainToolbarTitle = rootView.findViewById<MaterialTextView>(id)
                                    if (mainToolbarTitle != null) {
                                        id = R.id.nestedScrollView
                                        val nestedScrollView = rootView.findViewById<MaterialTextView>(id)
                                        if (nestedScrollView != null) {
                                            id = R.id.progressOverlay
                                            val progressOverlay = rootView.findViewById<ProgressBar>(id)
                                            if (progressOverlay != null) {
                                                id = R.id.recyclerView
                                                val recyclerView = rootView.findViewById<RecyclerView>(id)
                                                if (recyclerView != null) {
                                                    id = R.id.skipNextBtn
                                                    val skipNextBtn = rootView.findViewById<ImageView>(id)
                                                    if (skipNextBtn != null) {
                                                        id = R.id.skipPreviousBtn
                                                        val skipPreviousBtn = rootView.findViewById<ImageView>(id)
                                                        if (skipPreviousBtn != null) {
                                                            id = R.id.statusContainer
                                                            val statusContainer = rootView.findViewById<ConstraintLayout>(id)
                                                            if (statusContainer != null) {
                                                                id = R.id.statusView
                                                                // From here on, lookups run on statusViewView, so
                                                                // these IDs are searched only inside the statusView
                                                                // subtree; a view with the same ID elsewhere in the
                                                                // layout does not satisfy them.
                                                                val statusViewView = rootView.findViewById<View>(id)
                                                                if (statusViewView != null) {
                                                                    id = R.id.buyerDetailsLabel
                                                                    val buyerDetailsLabel = statusViewView.findViewById<MaterialTextView>(id)
                                                                    if (buyerDetailsLabel != null) {
                                                                        id = R.id.cardContainer
                                                                        val cardContainer = statusViewView.findViewById<LinearLayout>(id)
                                                                        if (cardContainer != null) {
                                                                            id = R.id.detailsPrice
                                                                            val detailsPrice = statusViewView.findViewById<MaterialTextView>(id)
                                                                            if (detailsPrice != null) {
                                                                                id = R.id.detailsStatus
                                                                                val detailsStatus = statusViewView.findViewById<MaterialTextView>(id)
                                                                                if (detailsStatus != null) {
                                                                                    // The statusView subtree's root must itself be a
                                                                                    // ConstraintLayout, or this cast throws
                                                                                    // ClassCastException.
                                                                                    val statusView = statusViewView as ConstraintLayout
                                                                                    id = R.id.orderDate
                                                                                    val orderDate = statusViewView.findViewById<MaterialTextView>(id)
                                                                                    if (orderDate != null) {
                                                                                        id = R.id.orderDescription
                                                                                        val orderDescription = statusViewView.findViewById<MaterialTextView>(id)
                                                                                        if (orderDescription != null) {
                                                                                            id = R.id.pbByPassValue
                                                                                            val pbByPassValue = statusViewView.findViewById<ProgressBar>(id)
                                                                                            if (pbByPassValue != null) {
                                                                                                id = R.id.statusViewContainer
                                                                                                val statusViewContainer = statusViewView.findViewById<LinearLayout>(id)
                                                                                                if (statusViewContainer != null) {
                                                                                                    // ProfileBinding receives four of the views found in
                                                                                                    // the statusView subtree, in its constructor's
                                                                                                    // order; the other subtree lookups only have to
                                                                                                    // succeed for this step to be reached.
                                                                                                    val statusViewBinding = ProfileBinding(
                                                                                                        statusView,
                                                                                                        detailsStatus,
                                                                                                        pbByPassValue,
                                                                                                        statusViewContainer
                                                                                                    )

                                                                                                    // Lookups switch back to rootView for the last two
                                                                                                    // views.
                                                                                                    id = R.id.tvCurrentPage
                                                                                                    val tvCurrentPage = rootView.findViewById<ImageView>(id)
                                                                                                    if (tvCurrentPage != null) {
                                                                                                        id = R.id.tvSuraNameCard
                                                                                                        val tvSuraNameCard = rootView.findViewById<ConstraintLayout>(id)
                                                                                                        if (tvSuraNameCard != null) {
                                                                                                            // Reached only when every lookup above succeeded;
                                                                                                            // the argument order must match the
                                                                                                            // FragmentFifteenlineDisplayBinding constructor.
                                                                                                            return FragmentFifteenlineDisplayBinding(
                                                                                                                root,
                                                                                                                cardProfileBinding,
                                                                                                                detailsView,
                                                                                                                nestedScrollView,
                                                                                                                progressOverlay,
                                                                                                                recyclerView,
                                                                                                                skipNextBtn,
                                                                                                                skipPreviousBtn,
                                                                                                                statusViewBinding,
                                                                                                                tvCurrentPage,
                                                                                                            )
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed null check, with id still holding the ID that was not
        // found.
        break@id
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the view
    // by name rather than by number; it throws Resources.NotFoundException instead if id is not a
    // valid resource.
    val missingId = rootView.resources.getResourceName(id)
    // The exception ends inflation; nothing is returned, and the detached rootView is dropped.
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
}
