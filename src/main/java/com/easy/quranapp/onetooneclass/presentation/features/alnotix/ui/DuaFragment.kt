/*
 * Shows the favorites list from the shared view model and is the tab that starts the data load.
 * Each view creation calls fetchAlnotixData, then observes favorites and the loading flag. Taps go
 * to a power dua entry screen or the item detail screen.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import app.alnotix.ui.AlnotixListAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.ViewBindingFragment
import callbacks.AzkaarClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel.AlnotixViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentDuaBinding
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.enums.AlnotixType
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

class DuaFragment : ViewBindingFragment<FragmentDuaBinding>(FragmentDuaBinding::inflate),
    AzkaarClickListener {

    /**
     * Lazy and per fragment, so the same adapter is reattached to each new view.
     */
    val adapter: AlnotixListAdapter by lazy { AlnotixListAdapter(this) }
    private val viewModelDelegate: AlnotixViewModel by activityViewModels()

    override fun initContent() {
        binding.list.adapter = adapter
        // Runs on every view creation; the categories tab only shows data once this has run.
        viewModelDelegate.fetchAlnotixData(requireContext())
        // Observing with viewLifecycleOwner ties the subscription to this view only.
        viewModelDelegate.alnotixFavorites.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModelDelegate.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }
    }

    override fun onItemClick(item: AlnotixListItem) {
        // POWER_DUA items open the entry screen with no arguments; all other types pass the item
        // to the display screen.
        if (item.type == AlnotixType.POWER_DUA) {
            launchWhenCreated(
                R.id.alnotixFragment,
                ActionOnlyNavDirections(R.id.action_alnotixFragment_to_powerDuaEnteryScreen)
            )
        } else {
            launchWhenCreated(
                R.id.alnotixFragment,
                ActionAlnotixFragmentToAlnotixDisplayFragment(item)
            )
        }
    }

    override fun onDestroyView() {
        // The adapter lives longer than the view, so it is detached here.
        binding.list.adapter = null
        super.onDestroyView()
    }
}
