/*
 * Lists Hajj items from the activity-scoped view model, shows a progress bar while loading, and on
 * a tap opens the display screen. Observers follow the view lifecycle; the adapter outlives views.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsLogger
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel.HajUmraViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentHajjBinding
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import syvorix.adapters.SyvoRixAdapter
import syvorix.adapters.SyvoRixClickListener

class HajjFragment : ViewBindingFragment<FragmentHajjBinding>(HajjBindingInflater()), SyvoRixClickListener {

    private val viewModel by activityViewModels<HajUmraViewModel>()

    /**
     * Kept as a fragment field, so one adapter is reused across view recreations.
     */
    val adapter by lazy {
        SyvoRixAdapter(this)
    }

    override fun initContent() {
        binding.recyclerView.adapter = adapter

        viewModel.hajjList.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading
        }
    }

    override fun onItemClick(item: SyvoRixItem) {
        val title = activity.getStringOrEmpty(R.string.hajj)

        // Keeps the tapped item's type but replaces its title with the localized Hajj string.
        val newItem = SyvoRixItem(item.type, title)

        launchWhenCreated(R.id.hajumraFragment, ActionHajumraFragmentToHajUmraDisplayFragment(newItem))
        AnalyticsLogger.logScreen("hajj_display_screen")
    }

    override fun onDestroyView() {
        // Clears the RecyclerView's hold on the long-lived adapter when the view goes away.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
