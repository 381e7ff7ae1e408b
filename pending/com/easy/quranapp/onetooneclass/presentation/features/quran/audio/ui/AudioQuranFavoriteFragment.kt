package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import app.list.adapter.ItemAdapter
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.fragment.ViewBindingFragment
import app.viewmodel.ViewModelFactory
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentAudioquranFavoriteBinding
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class AudioQuranFavoriteFragment :
    ViewBindingFragment<FragmentAudioquranFavoriteBinding>(FragmentAudioquranFavoriteBinding::inflate) {
    private val sharedViewModel: StateViewModel by activityViewModels()
    val viewModel: QuranFavViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { ViewModelFactory((requireActivity().application as MainApplication).favRepository) }
    )
    var adapter: ItemAdapter? = null
    var loadJob: Job? = null
    var isLoading = false
    var isFirstLoad = false
    internal var playingPosition = -1
    internal var audioService: QuranAudioPlayerService? = null

    override fun onDestroyView() {
        isLoading = false
        cancelLoading()
        // The adapter outlives the view, so drop its link to this fragment; initContent sets it
        // again.
        if (adapter != null) adapter!!.listener = null
        binding.recyclerView.setAdapter(null)
        super.onDestroyView()
    }

    public override fun onFirstViewCreated() {
        // Created once per fragment, not per view, so the list adapter survives view recreation.
        adapter = ItemAdapter(ItemAdapter.paragraphDiff, 0)
    }

    public override fun initContent() {
        if (adapter != null) adapter!!.listener = this
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerView.setAdapter(adapter)

        // Observers use the view lifecycle so they are removed with the view and not stacked on
        // recreation.
        sharedViewModel.primaryData.observe(
            getViewLifecycleOwner(),
            Observer<Any?> { FavoriteFragmentCallback(this, 2)(it) }
        )
        // If the audio favourites list is null, no observer is registered.
        viewModel.surJuzVersesField?.observe(
            getViewLifecycleOwner(),
            Observer<Any?> { FavoriteFragmentCallback(this, 0)(it) }
        )
        viewModel.deletedCount.observe(
            getViewLifecycleOwner(),
            Observer<Any?> { FavoriteFragmentCallback(this, 3)(it) }
        )
        viewModel.pageStatus.observe(viewLifecycleOwner, Observer<Any?> { FavoriteFragmentCallback(this, 1)(it) })
    }

    fun cancelLoading() {
        Log.d("quranParagraph", "quranSuraFragment = Cancel Entered")
        // Clearing the reference even when already finished lets the next load start fresh.
        if (loadJob != null && loadJob!!.isActive) loadJob?.cancel("coroutineCanceled")
        loadJob = null
    }
}
