/*
 * Shows the line-by-line sura list and two "last seen" cards, one for reading and one for audio.
 * Two activity-scoped view models feed SurahListCallback observers. Their sura list reaches
 * launchSuraList, which runs SurahLoadTask in a coroutine kept in job. The adapter is created once
 * in onFirstViewCreated and reattached each time initContent builds a view. onDestroyView cancels
 * the job and detaches the adapter.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import app.adapter.TranslationAdapter
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ItemCallback
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentLinebylineSuraBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.google.gson.Gson
import factories.ViewModelFactory
import app.ui.fragment.ViewBindingFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import listeners.DebouncedClickListener
import quran.model.QuranLastSeenModel
import suras.SuraInfo
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LineByLineSurahFragment :
        ViewBindingFragment<FragmentLinebylineSuraBinding>(FragmentLinebylineSuraBinding::inflate),
        ItemCallback {

    /**
     * Activity scope means fragments of the same activity share these instances and their data.
     */
    private val quranViewModel: QuranAllDataViewModel by activityViewModels()
    /**
     * The factory supplies the application's favRepository to the favourites view model.
     */
    val databaseViewModel: QuranFavViewModel by activityViewModels {
        ViewModelFactory((activity?.application as MainApplication).favRepository)
    }

    private val managerProvider by lazy { DIComponent() }

    var adapter: TranslationAdapter? = null
    /**
     * Holds the running sura-list load so cancelJob and onDestroyView can stop it.
     */
    var job: Job? = null

    /**
     * Cancelling first stops an in-flight load before the binding goes away. Clearing the listener
     * and the RecyclerView adapter stops the kept adapter from holding this view.
     */
    override fun onDestroyView() {
        Log.d("checkCycle", "onDestroyView: LineByLineSurahFragment")
        cancelJob()
        adapter?.clickListener = null
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    /**
     * Selection is on only while resumed. For TextViews set to marquee, this starts and stops the
     * scrolling.
     */
    override fun onPause() {
        super.onPause()
        binding!!.apply {
            suraLastSeenText.isSelected = false
            suraLastAudioText.isSelected = false
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.apply {
            suraLastSeenText.isSelected = true
            suraLastAudioText.isSelected = true
        }
    }

    /**
     * The adapter outlives a single view, so its labels are set only here, not on each view
     * rebuild.
     */
    override fun onFirstViewCreated() {
        adapter =
                TranslationAdapter(TranslationAdapter.DEFAULT_CONFIG).apply {
                    suraLabel = "."
                    rukuLabel = ""
                    sajdaLabel = ""
                    ayahLabel = "Verses"
                }
    }

    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: LineByLineSurahFragment")
        adapter?.clickListener = this

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LineByLineSurahFragment.adapter
        }

        // Mode 0 handles the sura list; mode 1 below handles favourite status for the same
        // fragment.
        quranViewModel.suraData.observe(
                viewLifecycleOwner,
                SurahListCallback(this, 0)
        )

        databaseViewModel.favSurJuzStatus.observe(
                viewLifecycleOwner,
                SurahListCallback(this, 1)
        )

        managerProvider.getTranslationRepository().apply {
            // With no stored reading position, the card keeps no click listener.
            getLastSeenModel("linebyline_sura_last_seen_model_key")?.apply {
                 // Arabic fallback is prefixed with a left-to-right mark
                 binding!!.suraLastSeenText.text = suraNameEnglish.orEmpty().ifEmpty {
                     "\u200e" + suraNameArabic
                 }

                binding!!.suraLastSeenCard
                        .setOnClickListener(
                                DebouncedClickListener(500L, SurahLineInvoker(this, this@LineByLineSurahFragment, 0))
                        )
            }

            // A missing key yields null, and Gson returns null for null input, so the audio card
            // is then skipped.
            val mainObject = preferences.getString("linebyline_audio_sura_last_seen_model_key", null)
            val suraLastSeenModel =
                    Gson().fromJson(mainObject, QuranLastSeenModel::class.java)
                            as QuranLastSeenModel?
            suraLastSeenModel?.apply {
                 // Unlike the reading card, this Arabic fallback has no left-to-right mark.
                 binding!!.suraLastAudioText.text = suraNameEnglish.orEmpty().ifEmpty {
                     suraNameArabic
                 }

                // Mode 1 of SurahLineInvoker opens the saved audio position.
                binding!!.suraLastAudioCard
                        .setOnClickListener(
                                DebouncedClickListener(500L, SurahLineInvoker(this, this@LineByLineSurahFragment, 1))
                        )

            }
        }
    }

    fun launchSuraList(suraList: ArrayList<SuraInfo?>) {
        // Running in the view lifecycle scope stops the load when the view is destroyed.
        job = viewLifecycleOwner.lifecycleScope.launch { loadSuraList(suraList) }
    }

    suspend fun loadSuraList(suraList: ArrayList<SuraInfo?>) {
        val application = requireActivity().application

        // The task gets the application only through a weak reference.
        val weakReferenceMainApplication = WeakReference(application as MainApplication)

        SurahLoadTask(
                        suraList,
                        this@LineByLineSurahFragment,
                        weakReferenceMainApplication
                )
                .fetchSuraList()
    }

    /**
     * Repeated calls are harmless: job becomes null after the first call, so later calls do
     * nothing.
     */
    fun cancelJob() {
        Log.d("quranParagraph", "quranSuraFragment = Cancel Entered")
        if (job != null) {
            if (job!!.isActive) {
                job!!.cancel("coroutineCanceled")
            }
            job = null
        }
    }
}
