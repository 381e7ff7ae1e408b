/*
 * Shows the juz list in a RecyclerView, lets each row's favourite flag be toggled, and fills two
 * last-seen cards. initContent wires the adapter built in onFirstViewCreated, reads the para list
 * from QuranRepository and starts JuzLoadTask with it in the view's lifecycle scope. Row taps come
 * back through setParaSelected, which replaces the row with a flipped copy and inserts or deletes
 * the matching favourite through the activity-scoped QuranFavViewModel. onDestroyView empties the
 * list, detaches the adapter and cancels the load job.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.Observer
import app.adapter.RowAdapter
import app.listener.ParaSelectedListener
import app.ui.fragment.ViewBindingFragment
import app.viewmodel.ViewModelFactory
import app.model.AyaPlaybackState
import app.binding.JuzBinding
import repository.QuranRepository
import translated.callback.LineByLineJuzCallback
import app.view.DebouncedClickListener
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import quran.model.ParaDataModel
import quran.model.ParaListModel
import quran.model.QuranLastSeenModel
import java.lang.ref.WeakReference

class LineByLineJuzFragment : ViewBindingFragment<JuzBinding>(JuzBinding::inflate), ParaSelectedListener,
    LineByLineJuzCallback {
    /**
     * Only the listener is cleared and the adapter is detached in onDestroyView, so this instance
     * outlives the view.
     */
    var adapter: RowAdapter? = null
    /**
     * Must be non-null when the load coroutine starts, because it is passed there with !!;
     * onDestroyView clears and drops it.
     */
    private var paraList: ArrayList<ParaDataModel>? = null
    /**
     * Holds at most one load job, because cancelParaJob runs before each launch.
     */
    private var paraJob: Job? = null
    var pendingItems = ArrayList<ParaListModel>()
    private val paraRepository: QuranRepository by lazy { QuranRepository() }

    private val appKoin: DIComponent by lazy { DIComponent() }

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity; the factory gets the application's favRepository, and the cast fails if the
     * application is not MainApplication.
     */
    val quranViewModel: QuranFavViewModel by activityViewModels {
        ViewModelFactory((requireActivity().application as MainApplication).favRepository)
    }

    /**
     * The property already generates a JVM getter called getQuranViewModel, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("getQuranViewModelFn")
    fun getQuranViewModel() = quranViewModel

    override fun onFirstViewCreated() {
        // The diff callback lets submitList update only the rows that changed when a favourite
        // flag flips.
        adapter = RowAdapter(RowAdapter.DIFF_CALLBACK, 1).apply {
            title = "Verses"
        }
    }

    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: LineByLineJuzFragment")
        adapter?.listener = this//this will call the ParaSelected of this class

        binding.apply{

            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
            // This is filled synchronously before initParaListData, because the coroutine reads it
            // with !!.
            paraList = paraRepository.getParaList()

            val gson = Gson()
            initParaListData()

            // A juz removed from the favourites tab comes back here to clear its row's flag.
            quranViewModel.surJuzNumberStatus.observe(viewLifecycleOwner, Observer { JuzResultHandler(this@LineByLineJuzFragment, 0)(it) })

            val repo = appKoin.getTranslationRepository()
            // If no model is stored, the card gets no text and no click listener.
            val model = repo.getLastSeenModel("linebyline_para_last_seen_model_key")
            if (model != null) {
                val name = model.suraNameEnglish

                if (!name.isNullOrEmpty()) {
                    juzLastSeenName.text = name
                } else {
                    // left-to-right mark keeps the Arabic name in line with the layout direction
                    val arabicName = "\u200e" + model.suraNameArabic
                    juzLastSeenName.text = arabicName
                }

                // Safely assign the listener
                val view = binding.juzLastSeenCard
                // The last argument, 0, sets this card apart from the audio card, which passes 1.
                view.setOnClickListener(DebouncedClickListener(500L, JuzLineInvoker(model, this@LineByLineJuzFragment, 0)))
            }

            val repo2 = appKoin.getTranslationRepository()
            // The audio card reads raw JSON from preferences and parses it with Gson, instead of
            // going through getLastSeenModel.
            val json = repo2.preferences.getString("linebyline_audio_para_last_seen_model_key", null)
            val model2: QuranLastSeenModel? =
                if (json != null) gson.fromJson(json, QuranLastSeenModel::class.java) else null

            if (model2 != null) {
                // Unlike the last-seen card, no left-to-right mark is put before the Arabic name.
                juzLastAudioName.text = if (model2.suraNameEnglish.isNullOrEmpty()) model2.suraNameArabic else model2.suraNameEnglish

                // Assign listener safely
                juzLastAudioCard.setOnClickListener(DebouncedClickListener(500L, JuzLineInvoker(model2, this@LineByLineJuzFragment, 1)))
            }

        }
    }//end of initContent

    private fun initParaListData() {
        cancelParaJob()
        // The job runs in the view lifecycle scope, so it also stops when the view is destroyed,
        // not only when cancelParaJob is called.
        paraJob = viewLifecycleOwner.lifecycleScope.launch {
            val paraListLoader = JuzLoadTask(this@LineByLineJuzFragment, paraList!!, WeakReference(requireActivity().application as MainApplication))
            paraListLoader.fetchParaList()
        }
    }

    private fun cancelParaJob() {
        Log.d("quranParagraph","quranParaFragment = Cancel Entered")
        // Only an active job is cancelled, but the field is always reset, so a finished job is
        // simply dropped.
        if (paraJob != null && paraJob!!.isActive) {
            paraJob?.cancel("coroutineCanceled")
        }
        paraJob = null
    }

    override fun onDestroyView() {
        Log.d("checkCycle", "onDestroyView: LineByLineJuzFragment")
        if (paraList != null && paraList!!.isNotEmpty()) {
            paraList?.clear()
            paraList = null
        }
        // Clearing the listener and the RecyclerView adapter keeps the surviving adapter from
        // pointing back at a destroyed view or fragment.
        if (adapter != null) {
            adapter!!.listener = null
        }

        binding.recyclerView.adapter = null

        cancelParaJob()
        super.onDestroyView()
    }

    /**
     * The branch depends on the tapped item's flag. For example, a tap on row 3 with isJuzFavorite
     * false puts in a copy with true and inserts an AyaPlaybackState with index 3, mode 1 and
     * fromSura false. The cast assumes every row is a ParaListModel.
     */
    override fun setParaSelected(item: ParaListModel,index:Int) {

        val currentList = adapter?.currentList
        val updatedList = currentList?.toMutableList()

        if (item.isJuzFavorite) {
            if (updatedList != null) {
                updatedList[index] = (updatedList[index] as ParaListModel).copy(isJuzFavorite = false)
            }
            // A new list holding the copied row is submitted, so the diff sees a changed item and
            // not the same instance.
            adapter?.submitList(updatedList?.toList())

            // The favorite is removed by the same index that insertion stores in
            // AyaPlaybackState.surJuzNumber.
            quranViewModel.deleteLineFavData(index, false)
        } else {
            if (updatedList != null) {
                updatedList[index] = (updatedList[index] as ParaListModel).copy(isJuzFavorite = true)
            }
            adapter?.submitList(updatedList?.toList())

            val favItem = AyaPlaybackState().apply {
                this.index = index
                this.setNameArabic(item.paraNameArabic)
                this.setNameEnglish(item.paraNameEnglish)
                this.verses = item.paraVerses
                this.startPage = item.paraStartPage
                this.fromSura = false
                this.mode = 1

                this.startIndex = item.paraStartIndex
                this.endIndex = item.paraEndIndex
            }

            quranViewModel.insertLineFavData(favItem)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply{
            // Selecting the name views is what lets a marquee ellipsis scroll, if the layout sets
            // one; onPause deselects them again.
            juzLastSeenName.isSelected=true
            juzLastAudioName.isSelected=true
        }
    }
    override fun onPause() {
        super.onPause()
        binding.apply{
            juzLastSeenName.isSelected=false
            juzLastAudioName.isSelected=false
        }
    }
}
