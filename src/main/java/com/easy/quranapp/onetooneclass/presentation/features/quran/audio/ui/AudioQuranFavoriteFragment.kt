/*
 * Shows saved verses in a RecyclerView through an ItemAdapter that is built once in
 * onFirstViewCreated and kept across view recreations. initContent gives this fragment to the
 * adapter as its payload. It then subscribes four LiveData sources, from the activity-scoped
 * StateViewModel and the parent-scoped QuranFavViewModel, each to a FavoriteFragmentCallback told
 * apart by an integer code. onDestroyView undoes this: it stops any running loadJob and detaches
 * the payload and the adapter.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import app.list.adapter.ItemAdapter
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentAudioquranFavoriteBinding
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import listener.ItemClickListener

class AudioQuranFavoriteFragment :
    ViewBindingFragment<FragmentAudioquranFavoriteBinding>(FragmentAudioquranFavoriteBinding::inflate),
    ItemClickListener {
    private val sharedViewModel: StateViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so any fragment under the same parent that asks this way gets
     * the same instance; requireParentFragment throws when there is no parent.
     */
    val viewModel: QuranFavViewModel by viewModels(
        ownerProducer = { requireParentFragment() }, factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )
    var adapter: ItemAdapter? = null
    var loadJob: Job? = null
    var isLoading = false
    var isFirstLoad = false
    internal var playingPosition = -1
    internal var audioService: QuranAudioPlayerService? = null

    // Builds the favourites view model with its repository.
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = AudioViewModelFactory(requireActivity().application, super.defaultViewModelProviderFactory)

    override fun onDestroyView() {
        isLoading = false
        cancelLoading()
        // The adapter outlives the view, so its payload reference to this fragment and the
        // RecyclerView's reference to the adapter are both cleared here.
        if (adapter != null) adapter!!.payload = null
        if (binding != null) binding!!.recyclerView.setAdapter(null)
        super.onDestroyView()
    }

    public override fun onFirstViewCreated() {
        adapter = ItemAdapter(ItemAdapter.typeItem, 0)
        adapter!!.emptyText = "Verses"
    }

    public override fun initContent() {
        if (adapter != null) adapter!!.payload = this
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding!!.recyclerView.setAdapter(adapter)

        sharedViewModel.suraMeta.observe(
            getViewLifecycleOwner(),
            Observer(FavoriteFragmentCallback(this, 2))
        )
        // If suraJuzVerses is null, the safe call adds no observer, so this callback never fires.
        viewModel.suraJuzVerses?.observe(
            getViewLifecycleOwner(),
            Observer(FavoriteFragmentCallback(this, 0))
        )
        viewModel.totalSavedVerses.observe(
            getViewLifecycleOwner(),
            Observer(FavoriteFragmentCallback(this, 3))
        )
        viewModel.pageStatus.observe(viewLifecycleOwner, Observer(FavoriteFragmentCallback(this, 1)))
    }

    fun cancelLoading() {
        Log.d("quranParagraph", "quranSuraFragment = Cancel Entered")
        // Only an active job is cancelled, but loadJob is cleared either way.
        if (loadJob != null && loadJob!!.isActive) loadJob?.cancel("coroutineCanceled")
        loadJob = null
    }
}
