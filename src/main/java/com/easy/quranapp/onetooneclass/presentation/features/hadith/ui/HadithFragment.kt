/*
 * Shows hadith entries from an activity-scoped view model in a RecyclerView, with a progress bar
 * that follows the loading state. initContent sets the title and the back and language buttons,
 * attaches the adapter, starts a fetch, then observes the list and the loading flag. Both
 * observers are tied to the view lifecycle. onDestroyView detaches the adapter before the view
 * goes.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hadith.ui

import adapters.ParagraphAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import analytics.logScreen
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.hadith.viewmodel.HadithViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentHadithBinding
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import contracts.InitializableContent
import listeners.DebouncedClickListener
import com.easy.quranapp.onetooneclass.presentation.features.hadith.models.HadithItem
import hadithlist.HadithAdapter

class HadithFragment :
    ViewBindingFragment<FragmentHadithBinding>(FragmentHadithBinding::inflate),
    InitializableContent {

    /**
     * Built once per fragment instance, so the same adapter is reattached whenever the view is
     * recreated.
     */
    private val adapter by lazy { HadithAdapter(this) }

    /**
     * Scoped to the activity, so its state outlives this fragment's view.
     */
    private val viewModel: HadithViewModel by activityViewModels()
    private val lazyCallback by lazy { { _: String -> Unit } }

    override fun initContent() {
        // Set title
        binding.titleText.text = requireContext().getStringOrEmpty(R.string.hadith)

        // Back button click listener
        binding.btnBack.setOnClickListener(DebouncedClickListener(500L) {
            findNavController().popBackStack()
        })

        // Language button click listener
        binding.btnLanguage.setOnClickListener(DebouncedClickListener(500L) {
            // The selected value is ignored, and any selection triggers a refresh of the list.
            showHadithTranslationBottomSheet(requireActivity()) { _ -> viewModel.refreshHadithList(context) }
        })

        binding.recyclerView.adapter = adapter
        // Runs on every initContent call, and the LiveData observers below render the results.
        viewModel.fetchHadithList(requireContext())
        // Observe data
        viewModel.hadithList.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list.map { HadithItem(it.arabicText, it.translatedText, it.reference) })
        }

        // Observe loading state
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        logScreen("hadith_screen")
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is cleared here to keep it from holding onto a
        // destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }


}
