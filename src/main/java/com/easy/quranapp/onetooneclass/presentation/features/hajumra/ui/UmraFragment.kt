/*
 * Shows the Umra list and opens the display screen when an item is tapped. initContent attaches
 * the adapter and observes the view model's list and loading flag, so the list and progress bar
 * follow each update. The adapter reports taps back to this fragment through SyvoRixClickListener.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import com.easy.quranapp.onetooneclass.utils.extentions.safeNavigate
import syvorix.adapters.SyvoRixAdapter
import analytics.AnalyticsLogger
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel.SyvoRixViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentUmraBinding
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import v4.SyvoRixClickListener

class UmraFragment :
    ViewBindingFragment<FragmentUmraBinding>(FragmentUmraBinding::inflate),
    SyvoRixClickListener {

    /**
     * activityViewModels scopes the view model to the host activity, so fragments in that activity
     * share the same umraList and isLoading.
     */
    private val viewModel by activityViewModels<SyvoRixViewModel>()

    /**
     * Built on first use and owned by the fragment, so the same adapter is reused if the view is
     * recreated.
     */
    private val adapter by lazy {
        SyvoRixAdapter(this@UmraFragment)
    }

    override fun onItemClick(item: SyvoRixItem) {
        // The item travels as the "item" argument, which HajUmraDisplayFragmentArgs.fromBundle
        // reads back on the display screen.
        launchWhenCreated(
            R.id.hajumraFragment,
            ActionHajumraFragmentToHajUmraDisplayFragment(
                item
            )
        )
        // The event is logged right after the navigation call, whatever its outcome.
        AnalyticsLogger.logEvent("umra_display_screen")
    }

    override fun initContent() {
        binding.list.adapter = adapter

        // viewLifecycleOwner stops these observers when the view is destroyed, so binding is never
        // touched afterwards. A recreated view registers fresh observers.
        viewModel.umraList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
