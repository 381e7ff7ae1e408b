/*
 * Shows the category list from the shared view model in a RecyclerView, toggles a progress bar
 * from its loading flag, and opens the detail screen for a tapped item. Observers use the view
 * lifecycle, so a recreated view subscribes afresh.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import app.alnotix.ui.AlnotixListAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.ui.fragment.ViewBindingFragment
import callbacks.AzkaarClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel.AlnotixViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentDhikrBinding
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

/**
 * Category tab. It never fetches data itself; the list fills once fetchAlnotixData runs on the
 * shared view model, which DuaFragment calls.
 */
class DhikrFragment : ViewBindingFragment<FragmentDhikrBinding>(FragmentDhikrBinding::inflate),
    AzkaarClickListener {

    /**
     * Created once per fragment, so it outlives views; it passes this fragment as its click
     * listener.
     */
    val adapter: AlnotixListAdapter by lazy { AlnotixListAdapter(this) }
    private val viewModelDelegate: AlnotixViewModel by activityViewModels()

    override fun initContent() {
        binding.list.adapter = adapter
        // Bound to viewLifecycleOwner so observers end with the view and are not added twice.
        viewModelDelegate.alnotixCategories.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModelDelegate.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }
    }

    override fun onItemClick(item: AlnotixListItem) {
        // Uses the host pager screen's destination id, since this fragment is a page inside it.
        launchWhenCreated(
            R.id.alnotixFragment,
            ActionAlnotixFragmentToAlnotixDisplayFragment(item)
        )
    }

    override fun onDestroyView() {
        // Unhooks the longer-lived adapter from the list being destroyed.
        binding.list.adapter = null
        super.onDestroyView()
    }
}
