/*
 * Shows the items of one category, chosen by the navigation argument, and handles the share, copy,
 * favorite and removal callbacks that the list's adapter sends back through AzkaarActionListener.
 * The view model is scoped to the activity, so its itemsById map and favoriteStore are shared with
 * other fragments of that activity. initContent attaches the adapter, submits the category's
 * items, then submits them again whenever favoriteStore emits, so favorite changes refresh the
 * list. onDestroyView detaches the adapter as the view goes away.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import app.alnotix.ui.AlnotixItemAdapter
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.fragment.ViewBindingFragment
import clicks.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel.AlnotixViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentAzkaarDisplayBinding
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem
import com.easy.quranapp.onetooneclass.utils.extentions.runOnUiThreadSafe
import helpers.AnalyticsLogger
import helpers.ShareUtils
import listeners.AzkaarActionListener

class AlnotixDisplayFragment : ViewBindingFragment<FragmentAzkaarDisplayBinding>(FragmentAzkaarDisplayBinding::inflate),
    AzkaarActionListener {
    /**
     * Activity-scoped, so state changed by other fragments in the same activity is seen here.
     */
    private val viewModel: AlnotixViewModel by activityViewModels()
    private val navArgs: AlnotixDisplayFragmentArgs by navArgs()

    /**
     * Created on first use; the fragment passes itself as the listener. The same instance is kept
     * across view recreations of this fragment.
     */
    private val adapter by lazy { AlnotixItemAdapter(this) }

    override fun share(item: AlnotixItem) {
        // trimIndent removes the shared leading indentation, so each line of the message starts at
        // column zero; the running app's package name completes the store link.
        val text = """
        ${item.title}
        ${item.arabicText}
        Translation: ${item.translatedText}
        Virtue: ${item.virtue}
        Reference: ${item.reference}

        Download our app now for more Islamic knowledge and spiritual insights:
        https://play.google.com/store/apps/details?id=${context?.packageName}
    """.trimIndent()

        ShareUtils.shareText(context, text)
    }

    override fun copy(item: AlnotixItem) {
        val text = """
        ${item.title}
        ${item.arabicText}
        Translation: ${item.translatedText}
        Virtue: ${item.virtue}
        Reference: ${item.reference}

        Download our app now for more Islamic knowledge and spiritual insights:
        https://play.google.com/store/apps/details?id=${context?.packageName}
    """.trimIndent()

        // Copy the content to the clipboard
        ShareUtils.copyText(context, text)

        // Falls back to an empty message when the fragment has no activity.
        runOnUiThreadSafe(activity, activity?.getString(R.string.text_has_copied) ?: "")
    }

    override fun initContent() {
        binding.list.adapter = adapter
        // An unknown category key gives an empty list instead of null.
        val list = viewModel.itemsById[navArgs.alnotix.type] ?: emptyList()
        adapter.submitList(list)
        Log.d("toggleFavoriteTAG", "initRecyclerView")
        // Bound to viewLifecycleOwner so it stops with the view; the emitted value is not used,
        // and the category's list is looked up again from itemsById.
        viewModel.favoriteStore.observe(viewLifecycleOwner) {
            adapter.submitList(viewModel.itemsById[navArgs.alnotix.type] ?: emptyList())
        }
        // The 500 ms debounce makes rapid repeated taps trigger navigateUp only once.
        binding.btnBack.setOnClickListener(DebouncedClickListener(500L) {
            findNavController().navigateUp()
        })

        AnalyticsLogger.logScreen("alnotix_display_screen")
    }

    override fun toggleFavorite(item: AlnotixItem, position: Int) {
        // Passes false as the last argument, where the favorites screen passes true.
        viewModel.toggleFavorite(requireContext(), item, position, false)
    }

    override fun onItemRemoved(position: Int) {
        // A removal notice is handled by toggling the expanded state at that position.
        adapter.toggleExpanded(position)
    }

    override fun onDestroyView() {
        // Clears the list's reference to the adapter, which outlives the view and is reused when
        // the view is recreated.
        binding.list.adapter = null
        super.onDestroyView()
    }
}
