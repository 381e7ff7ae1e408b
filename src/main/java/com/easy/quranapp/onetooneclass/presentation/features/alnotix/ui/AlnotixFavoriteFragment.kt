/*
 * Shows whatever list the activity-scoped view model's alnotixItems LiveData holds and handles the
 * adapter's share, copy, favorite and removal callbacks. initContent attaches the adapter and
 * replaces its contents on each emission, so the list follows alnotixItems while the view exists.
 * The share and copy text uses the same format as the category display screen. Favorite toggles go
 * to the shared view model with true as the last argument.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import app.alnotix.ui.AlnotixItemAdapter
import androidx.fragment.app.activityViewModels
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel.AlnotixViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentAzkaarFavoriteBinding
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem
import com.easy.quranapp.onetooneclass.utils.extentions.runOnUiThreadSafe
import helpers.ShareUtils
import listeners.AzkaarActionListener

class AlnotixFavoriteFragment : ViewBindingFragment<FragmentAzkaarFavoriteBinding>(FragmentAzkaarFavoriteBinding::inflate),
    AzkaarActionListener {
    /**
     * Built on first use with this fragment as listener, and kept for the fragment's lifetime.
     */
    private val adapter by lazy { AlnotixItemAdapter(this) }
    private val viewModel: AlnotixViewModel by activityViewModels()


    override fun share(item: AlnotixItem) {
        // Title, Arabic text, translation, virtue and reference, then a store link using the
        // running app's package name.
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

        // Confirmation message, or an empty string when the fragment has no activity.
        runOnUiThreadSafe(activity, activity?.getString(R.string.text_has_copied) ?: "")
    }

    override fun initContent() {
        binding.list.adapter = adapter
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.alnotixItems.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override fun toggleFavorite(item: AlnotixItem, position: Int) {
        // true is the last argument here, where the display screen passes false.
        viewModel.toggleFavorite(requireContext(), item, position, true)
    }

    override fun onItemRemoved(position: Int) {
        // A removal notice is handled by toggling the expanded state at that position.
        adapter.toggleExpanded(position)

    }
}
