/*
 * Shows the user's favourite verses in a RecyclerView and receives row events through
 * FavoriteListener. The adapter is built in onFirstViewCreated, and initContent attaches it to the
 * list. initContent also sends values from the activity-scoped StateViewModel and
 * QuranFavViewModel to FifteenLineFragmentObserver. onDestroyView marks the fragment inactive,
 * cancels the running job and clears the adapter's links to this fragment and its view. The public
 * properties at the end give the observer and loader access to this state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import app.quran.ui.QuranItemAdapter
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import app.binding.FragmentFifteenlineFavoriteBinding
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import listeners.FavoriteListener
import models.AyaPlaybackState
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import kotlinx.coroutines.CoroutineScope
import quran.model.PlaybackState

/**
 * FifteenLineFavoriteFragment - Shows the favorite verses in a list.
 */
class FifteenLineFavoriteFragment :
    ViewBindingFragment<FragmentFifteenlineFavoriteBinding>(
        FragmentFifteenlineFavoriteBinding::inflate
    ),
    FavoriteListener {
    /**
     * Kept as a field so initContent can attach the same adapter each time the view is created.
     */
    var adapter: QuranItemAdapter? = null
    /**
     * Cancelled and cleared by cancelCoroutine when the view is destroyed.
     */
    var job: Job? = null
    var isActive: Boolean = false
    var isDataLoaded: Boolean = false
    var audioService: QuranAudioPlayerService? = null
    var selectedIndex: Int = -1

    /**
     * Shared with the host activity, so other fragments of that activity see the same primaryData.
     */
    private val sharedViewModel by activityViewModels<StateViewModel>()
    /**
     * The owner lambda scopes this ViewModel to the activity, so its data outlives this fragment's
     * view.
     */
    private val viewModel by viewModels<QuranFavViewModel>(
        {requireActivity()}) {
        AppViewModelProvider.Factory
    }

    override fun onDestroyView() {
        isActive = false
        // Runs before super so a running job stops before the view goes away.
        cancelCoroutine()

        // The adapter outlives the view, so the fragment reference set in initContent is dropped
        // here.
        adapter?.uthmaniFont = null

        // Detaching stops the RecyclerView and the retained adapter from referencing each other.
        binding?.recyclerView?.adapter = null

        super.onDestroyView()
    }

    override fun onFirstViewCreated() {
        adapter = QuranItemAdapter(
            QuranItemAdapter.BOOKMARK_DIFF,
            1
        )
        adapter!!.indoPakFont = "Verses"
    }

    override fun initContent() {
        adapter?.uthmaniFont = this
        // Without a layout manager the RecyclerView lays out no rows.
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding!!.recyclerView.adapter = adapter

        sharedViewModel.primaryData.observe(
            viewLifecycleOwner, androidx.lifecycle.Observer { model: StateModel? ->
            })

        getQuranViewModel().surJuzNameField?.observe(
            viewLifecycleOwner, androidx.lifecycle.Observer { s: StateModel? ->
            })

        getQuranViewModel().deletedCount.observe(
            viewLifecycleOwner, androidx.lifecycle.Observer { count: Int? ->
            })

        getQuranViewModel().pageStatus.observe(
            viewLifecycleOwner, androidx.lifecycle.Observer { ayaList: PlaybackState? ->
            })

        // The 15-line favourites, the playing row, the audio service and removals.
        getQuranViewModel().surJuzNameField?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { FifteenLineFragmentObserver(this, 0)(it) })
        // Each source passes its own second argument, 0 to 3, along with every emitted value.
        getQuranViewModel().pageStatus.observe(viewLifecycleOwner, androidx.lifecycle.Observer { FifteenLineFragmentObserver(this, 1)(it) })
        sharedViewModel.primaryData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { FifteenLineFragmentObserver(this, 2)(it) })
        getQuranViewModel().deletedCount.observe(viewLifecycleOwner, androidx.lifecycle.Observer { FifteenLineFragmentObserver(this, 3)(it) })
    }

    private fun cancelCoroutine() {
        Log.d("quranParagraph", "quranSuraFragment = Cancel Entered")
        // Only a job that is still running is cancelled, but the field is cleared in either case.
        if (job != null && job!!.isActive) {
            job!!.cancel("coroutineCanceled")
        }
        job = null
    }

    /**
     * Renamed on the JVM because the quranViewModel property getter also compiles to
     * getQuranViewModel.
     */
    @JvmName("getQuranViewModelFn")
    fun getQuranViewModel(): QuranFavViewModel {
        return viewModel
    }

    // The names FifteenLineFragmentObserver and the row actions use.
    @set:JvmName("setActiveValue")
    var active: Boolean
        get() = isActive
        set(value) {
            isActive = value
        }
    var audioPlayerService: QuranAudioPlayerService?
        get() = audioService
        set(value) {
            audioService = value
        }
    var lastPlayedId = -1
    var lastPlayedIsJuz = false
    val quranViewModel get() = viewModel
    /**
     * Lets same-module code such as the observer reach the private cancelCoroutine.
     */
    internal fun cancelCoroutineRef() = cancelCoroutine()

    /** Shows the favourites of the list, sura favourites first, built off the main thread. */
    fun initQuranFavListDataBlock(list: List<QuranFavModel>): suspend CoroutineScope.() -> Unit = {
        loadFavoriteSuras(list)
    }
}
