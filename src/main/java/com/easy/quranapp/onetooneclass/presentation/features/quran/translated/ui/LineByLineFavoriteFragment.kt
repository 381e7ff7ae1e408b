/*
 * Lists favourite verses in a RecyclerView fed by the activity-scoped QuranFavViewModel.
 * onFirstViewCreated builds the adapter, initContent attaches it and links it back to this
 * fragment, and onDestroyView detaches it. Every favourites emission launches a FavoriteListWorker
 * coroutine on the view lifecycle scope. The Job is stored so cancelFavLoading can stop it.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import app.adapter.RowAdapter
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.viewmodel.ViewModelFactory
import com.easy.quranapp.onetooneclass.MainApplication
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentLinebylineFavoriteBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LineByLineFavoriteFragment :
    ViewBindingFragment<FragmentLinebylineFavoriteBinding>(FragmentLinebylineFavoriteBinding::inflate) {
    /**
     * Null until onFirstViewCreated builds it.
     */
    var rowAdapter: RowAdapter? = null
    val favoriteAdapter get() = rowAdapter
    var isFavLoading = false
    var job: Job? = null
    // The load flag, job and adapter under the names the result handler uses.
    var suppressLoad
        get() = isFavLoading
        set(value) { isFavLoading = value }
    var favoriteJob
        get() = job
        set(value) { job = value }
    val adapter get() = rowAdapter
    var isUpdating = false

    /**
     * Activity-scoped, so fragments of the same activity share one instance. The factory receives
     * the favourites repository from MainApplication.
     */
    val quranFavViewModel: QuranFavViewModel by activityViewModels {
        ViewModelFactory((requireActivity().application as MainApplication).favRepository)
    }

    fun getQuranViewModel() = quranFavViewModel
    fun getFavoriteViewModel() = quranFavViewModel

    override fun onDestroyView() {
        isFavLoading = false
        cancelFavLoading()

        // The adapter field outlives the view, so its link to this fragment and its place in the
        // RecyclerView are dropped here.
        rowAdapter?.cachedItem = null
        binding?.recyclerView?.adapter = null

        super.onDestroyView()
    }

    override fun onFirstViewCreated() {
        rowAdapter = RowAdapter(RowAdapter.favDiffCallback, 0).apply {
            prefix = "Verses"
        }
    }

    override fun initContent() {
        rowAdapter?.cachedItem = this

        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = rowAdapter

        // The favourite list is processed on a coroutine so it can be cancelled when the view goes away
        quranFavViewModel.favorites?.observe(viewLifecycleOwner) {
            job = viewLifecycleOwner.lifecycleScope.launch {
                FavoriteListWorker(it, this@LineByLineFavoriteFragment).fetchFavList()
            }
        }
        // A change in the deleted count only redraws existing rows and does not reload the list.
        quranFavViewModel.deletedCount.observe(viewLifecycleOwner) {
            rowAdapter?.notifyDataSetChanged()
        }
    }

    fun cancelFavoriteJob() = cancelFavLoading()

    fun cancelFavLoading() {
        Log.d("quranParagraph", "quranSuraFragment = Cancel Entered")
        // Only an active job is cancelled, but the field is cleared either way, so repeated calls
        // are harmless.
        if (job?.isActive == true) {
            job?.cancel("coroutineCanceled")
        }
        job = null
    }
}
