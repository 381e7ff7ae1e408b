package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentLinebylineDisplayBinding
import app.binding.ProfileCardBinding
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Serves as the (LayoutInflater) -> FragmentLinebylineDisplayBinding function for the line-by-line
 * screen. Every required child view must be present, or inflation throws.
 */
internal object ListScreenBindingInflater :
    FunctionReferenceImpl(
        1, FragmentLinebylineDisplayBinding::class.java, "inflate",
        "inflate(Landroid/view/LayoutInflater;)Lcom/easy/quranapp/onetooneclass/databinding/FragmentLinebylineDisplayBinding;", 0
    ), (LayoutInflater) -> FragmentLinebylineDisplayBinding {

    override fun invoke(p0: LayoutInflater): FragmentLinebylineDisplayBinding {
        // Inflated with no parent, so the caller is responsible for attaching the returned root.
        val view = p0.inflate(R.layout.fragment_linebyline_display, null, false)
        // Tracks the view currently being looked up, for the error message
        var id = R.id.btn_choose_reading_mode
        // Views are looked up in a fixed order and the chain stops at the first one missing, so id
        // always names the view that failed.
        val findViewById =
            view.findViewById<View?>(id)

        if (findViewById != null) {
            // The header is a nested layout and gets its own binding.
            val headerCard = ProfileCardBinding.bind(findViewById)
            id = R.id.download_progress
            val findViewById2 = view.findViewById<ProgressBar?>(id)

            if (findViewById2 != null) {
                id = R.id.rv_ayahs
                val recyclerView = view.findViewById<RecyclerView?>(id)

                if (recyclerView != null) {
                    id = R.id.txt_title_bar

                    // The title bar and top bar are only checked for presence and are not passed
                    // into the binding.
                    if (view.findViewById<MaterialTextView?>(id) != null) {
                        id = R.id.txt_empty
                        val txtEmpty = view.findViewById<MaterialTextView?>(id)

                        if (txtEmpty != null) {
                            id = R.id.btn_next_page
                            val btnNext = view.findViewById<ImageView?>(id)

                            if (btnNext != null) {
                                id = R.id.btn_prev_page
                                val btnPrev =
                                    view.findViewById<ImageView?>(id)

                                if (btnPrev != null) {
                                    id = R.id.top_bar

                                    if (view.findViewById<ConstraintLayout?>(id) != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // another root type fails here with a cast error instead
                                        // of the missing-view message.
                                        return FragmentLinebylineDisplayBinding(
                                            view as ConstraintLayout,
                                            headerCard,
                                            findViewById2,
                                            recyclerView,
                                            txtEmpty,
                                            btnNext,
                                            btnPrev
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
