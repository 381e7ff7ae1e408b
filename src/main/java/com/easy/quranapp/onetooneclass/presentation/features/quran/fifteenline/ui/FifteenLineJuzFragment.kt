/*
 * Lists the 30 juz of the 15-line layout and drives juz audio playback from that list. A row tap
 * goes through selectSura, which flips the row's progress and playing flags in a copied list,
 * submits it and posts a PlaybackState page trigger. The surJuzNumberStatus observer feeds play
 * and pause events back into the same path. While fetching is on, a token event requests sura
 * URLs, and the suraURLs observer hands the response to downloadMissingAudio, which trims the
 * cached URLs to the juz bounds and either plays them or requests them once more.
 * currentSuraIndex, audioPlaying, isFetching and pendingReset are shared by these paths and gate
 * most observers, and the internal Ref members give code in the same module access to that state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import app.quran.ui.QuranItemAdapter
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.ViewBindingFragment
import click.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import com.easy.quranapp.onetooneclass.managers.koin.KoinManager
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import com.easy.quranapp.onetooneclass.managers.threads.ThreadActionManager
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.getShuraimAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.requireQariName
import com.google.gson.Gson
import app.binding.FifteenLineJuzBinding
import download.SuraDownloadViewModel
import entity.AudioCacheEntry
import entity.FavouriteEntity
import entity.SuraInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import listeners.JuzListView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import quran.model.ParaDataModel
import quran.model.ParaListModel
import quran.model.PlaybackState
import quran.model.QuranLastSeenModel
import java.io.File
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import navigation.QuranReadingDirections
import repository.PreferencesRepository

/**
 * Row actions from JuzListView, selectSura and onFavouriteClick, are overridden here, and the view
 * binding is inflated by the base class.
 */
class FifteenLineJuzFragment : ViewBindingFragment<FifteenLineJuzBinding>(FifteenLineJuzBinding::inflate), JuzListView {
    /**
     * Built in onFirstViewCreated, not per view; initContent attaches it to each new RecyclerView
     * and onDestroyView detaches it again.
     */
    private var recyclerAdapter: QuranItemAdapter? = null
    /**
     * Rebuilt from quranRepo in initContent and cleared in onDestroyView; onResume reads it by the
     * service's current index to save the last-heard juz.
     */
    private var paraList: ArrayList<ParaDataModel>? = null
    private var paraListJob: Job? = null
    /**
     * True while the user wants audio; downloadMissingAudio returns early when it is false, so a
     * URL response that arrives after a pause starts nothing.
     */
    private var audioPlaying = false
    /**
     * Only assigned through audioServiceRef; every call goes through ?. so nothing happens while
     * no service is set.
     */
    private var audioService: QuranAudioPlayerService? = null
    /**
     * Row index of the selected juz, or -1 for none; every use as a juz index first checks the
     * range 0..29 or compares against -1.
     */
    private var currentSuraIndex = -1
    private var currentSuraName: String? = ""
    /**
     * Set while URL fetching is wanted; the token, loading and downloadStatus observers do nothing
     * while it is false. initContent resets it and a URL response clears it.
     */
    @JvmField
    var isFetching = false
    private var suraFolder: File? = null

    /**
     * Per-sura info indexed by sura number minus one; it is only used when it holds exactly 114
     * entries.
     */
    private var suraMetadata: ArrayList<SuraInfo>? = null

    /**
     * At most one cache load and one offline load run at a time: a new load cancels the active
     * job, and onDestroyView cancels both.
     */
    private var cacheJob: Job? = null
    private var offlineUrlsJob: Job? = null

    /**
     * While true, the sura observers skip row refreshes, downloadMissingAudio does nothing, and
     * updateItemState drops the selection at its end.
     */
    private var pendingReset = false
    private var hasRecentPlayback = false
    private var audioUrlsRequest: AudioURLsRequest? = null
    /**
     * Reset to NO_POSITION for each view; onResume only saves the last-audio model when this is
     * above 0.
     */
    private var lastSeenPosition = RecyclerView.NO_POSITION
    /**
     * Row whose URLs were requested again after an empty result; a second empty result for the
     * same row stops playback instead of requesting once more. -1 means none.
     */
    private var refetchedParaIndex = -1

    /**
     * Scoped to this fragment, unlike sharedViewModel, commonUiViewModel and audioStateViewModel,
     * which are shared with the activity.
     */
    private val quranViewModel by viewModels<QuranFavViewModel>(
        ownerProducer = { this },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    private val sharedViewModel by activityViewModels<QuranAllDataViewModel>()
    private val downAudioViewModel by viewModel<DownAudioViewModel>()
    private val onlineViewModel by viewModels<AudioURLAPIViewModel>(
        ownerProducer = { this },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    private val commonUiViewModel by activityViewModels<StateViewModel>()
    /**
     * Taken from Koin by inject rather than from a ViewModel provider.
     */
    private val commonDataViewModel by inject<ObservableValue>()
    private val audioStateViewModel by activityViewModels<SuraDownloadViewModel>()
    private val koinManager by lazy { KoinManager() }
    private val quranRepo by lazy { ParaRepository() }
    private val audioUiHelper by lazy { PreferencesRepository() }
    /**
     * Folder name and source type go into every AudioURLsRequest; the folder name also locates the
     * downloaded audio for the offline checks.
     */
    private val qariFolderName = "qari_shuraim"
    private val sourceType = "online"

    /**
     * The adapter is built here with the paragraph diff callback; initContent only attaches it to
     * the current RecyclerView.
     */
    override fun onFirstViewCreated() {
        recyclerAdapter = QuranItemAdapter(QuranItemAdapter.PARAGRAPH_DIFF, 2)
        recyclerAdapter?.indoPakFont = "Verses"
    }

    /**
     * Runs for each view. It resets the fetch state, prepares the audio folder, attaches the
     * adapter, starts the para loader and registers every observer on viewLifecycleOwner so they
     * end with the view.
     */
    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: FifteenLineJuzFragment")

        lastSeenPosition = RecyclerView.NO_POSITION
        isFetching = false

        // The qari folder is created when missing, so isSuraOffline has a directory to look into.
        suraFolder = File(getQariAudioDirectory(context, qariFolderName))
        if (suraFolder?.exists() == false) suraFolder?.mkdirs()
        context?.let { getShuraimAudioDirectory(it) }

        // The fragment itself is handed to the adapter here; onDestroyView sets this back to null.
        recyclerAdapter?.uthmaniFont = this
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = recyclerAdapter

        // Any earlier loader is cancelled before the new one starts, so two loaders never fill the
        // list at once.
        paraList = quranRepo.createParaList()
        cancelParaJob()
        paraListJob = viewLifecycleOwner.lifecycleScope.launch {
            // initParaListData returns a block, and that block is invoked as the coroutine body in
            // the view lifecycle scope.
            initParaListData(this@FifteenLineJuzFragment)()
        }

        // ── suraStatus: play / pause logic ───────────────────────────────────────
        quranViewModel.surJuzNumberStatus
            .observe(viewLifecycleOwner) { statusModel ->
                if (statusModel?.isStatus == true) {
                    // A play event takes the same route as a row tap, so the row flags and the
                    // page trigger stay consistent with manual selection.
                    if (statusModel.isPlay) {
                        val snapshot = recyclerAdapter?.currentList ?: return@observe
                        val pos = statusModel.position
                        Log.d("audioService", "suraStatus=true isPlay=true  position=$pos")
                        // The position comes from the event, not the list, so it is checked
                        // against the current snapshot; an out-of-range value is only logged.
                        if (pos in snapshot.indices) {
                            selectSura(snapshot[pos], pos)
                        } else {
                            Log.w("audioService",
                                "suraStatus: position $pos out of bounds (size=${snapshot.size})")
                        }
                    } else {
                        Log.d("audioService", "suraStatus=true isPlay=false → pausePlayback called")
                        audioService?.pausePlayback()
                    }
                } else {
                    Log.d("audioService", "suraStatus=false → updateItemState")
                    // A false status clears the selected row's progress and playing flags through
                    // the default updateItemState arguments.
                    updateItemState(this)
                }
            }

        // ── URL fetch observers ───────────────────────────────────────────────────

        onlineViewModel.appCheckToken.observe(viewLifecycleOwner) {
            // Token events only count while fetching and for a selected juz row 0..29; that juz's
            // sura numbers form the request body.
            if (!isFetching) return@observe
            val idx = currentSuraIndex
            if (idx !in 0..29) return@observe
            // getOrNull keeps an index past the end of the sura-number list from throwing, and a
            // missing or empty list ends the handler.
            val suraNums = quranRepo.suraNumbers?.takeIf { it.isNotEmpty() }?.getOrNull(idx)
                ?: return@observe
            onlineViewModel.getOnlineSuraURLsList(
                sessionId = koinManager.dataStore.getSessionId(),
                userId = koinManager.dataStore.getUserId(),
                body = AudioURLsRequest(suraNums, sourceType, qariFolderName),
                firebaseToken = getString(R.string.firebase_token)
            )
        }

        onlineViewModel.suraURLs.observe(viewLifecycleOwner) {
            // A response ends fetching; the request is rebuilt from the returned data, and the
            // cache entries go to downloadMissingAudio for the selected row.
            isFetching = false
            audioUrlsRequest = AudioURLsRequest(it.data, sourceType, qariFolderName)
            Log.d("suraSurLoad", "Loop Entered During Playing")
            downloadMissingAudio(currentSuraIndex, it.audioCacheModel)
        }

        onlineViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (!isFetching) return@observe
            // isIdleReset is true here, so the row is rewritten even when its flags already match;
            // the end of loading also ends fetching, unless a reset is pending.
            if (isLoading == true) {
                updateItemState(this, isLoading, true)
            } else if (!pendingReset) {
                isFetching = false
                updateItemState(this, isLoading, true)
            }
        }

        commonUiViewModel.primaryData.observe(viewLifecycleOwner) { _ ->

        }

        commonDataViewModel.transformed.observe(viewLifecycleOwner) { _ ->

        }

        // Row refreshes from suraData and suraStatus are skipped while a reset is pending.
        sharedViewModel.suraData.observe(viewLifecycleOwner) {
            if (!pendingReset) updateItemState(this)
        }

        quranViewModel.suraStatus.observe(viewLifecycleOwner) {
            if (!pendingReset) updateItemState(this)
        }

        // A download status change while fetching re-reads the offline URLs of the selected row.
        audioStateViewModel.downloadStatus.observe(viewLifecycleOwner) {
            if (!isFetching || currentSuraIndex !in 0..29) return@observe
            Log.d("checkObserve", "downloadAudio: currentSuraIndex = $currentSuraIndex")
            loadOfflineSuraUrls(currentSuraIndex, qariFolderName)
        }

        // The last-read card shows the English name, or the Arabic one prefixed with a
        // left-to-right mark when English is empty; taps are debounced by 500 ms.
        koinManager.translationRepository.getLastSeenModel()?.let { curSura ->
            binding.lastSeenText.text = curSura.suraNameEnglish?.takeIf { it.isNotEmpty() }
                ?: "\u200E${curSura.suraNameArabic}"
            binding.juzLastSeenCard.setOnClickListener(DebouncedClickListener(500L) {
                quranLastSeenDialog(this, curSura, "${getString(R.string.lastReadMsg)}")
            })
        }
        val translationRepository = koinManager.translationRepository
        val gson = Gson()
        // Read from the same key onResume writes; a missing key leaves the last-audio card without
        // text or click handler.
        val lastAudioJson = translationRepository.preferences
            .getString("fifteenline_para_audio_last_seen_model_key", null)
        val lastAudioModel = lastAudioJson?.let { gson.fromJson(it, QuranLastSeenModel::class.java) }
        lastAudioModel?.let { curSura ->
            if (!curSura.suraNameEnglish.isNullOrEmpty()) binding.lastAudioText.text =
                curSura.suraNameEnglish
            else binding.lastAudioText.text = curSura.suraNameArabic
            binding.juzLastAudioCard.setOnClickListener(DebouncedClickListener(500L) {
                quranLastSeenDialog(
                    this, curSura,
                    "${getString(R.string.lastReadMsg)}"
                )
            })
        }
    }

    /**
     * Called on every pause, before the base class's onPause.
     */
    override fun onPause() {
        audioService?.resetPlayback(true)
        super.onPause()
    }

    /**
     * Drops the list, the pending request and the adapter links before super.onDestroyView, then
     * cancels the para, cache and offline jobs.
     */
    override fun onDestroyView() {
        Log.d("checkCycle", "onDestroyView: FifteenLineJuzFragment")
        commonDataViewModel.transformed.removeObservers(this)
        if (!paraList.isNullOrEmpty()) {
            paraList?.clear()
            paraList = null
        }
        audioUrlsRequest = null
        hasRecentPlayback = false
        recyclerAdapter?.uthmaniFont = null
        // _binding is used here because the binding may already be gone.
        _binding?.recyclerView?.adapter = null
        cancelParaJob()

        if (cacheJob?.isActive == true) cacheJob?.let {
            it.cancel("paraCacheJob")
        }
        if (offlineUrlsJob?.isActive == true) offlineUrlsJob?.let {
            it.cancel("paraOfflineURLsJob")
        }
        super.onDestroyView()
    }

    /**
     * Saves the juz the service is on as the last-audio model, but only when repeat is off, the
     * list exists, no fetch runs, the index lies within the list and a position above 0 is known.
     */
    override fun onResume() {
        super.onResume()
        binding.lastSeenText.isSelected = false
        binding.lastAudioText.isSelected = false
        if (audioService?.isRepeatEnabled == false &&
            !paraList.isNullOrEmpty() && !isFetching
        ) {
            // A missing or negative service index ends onResume here.
            val index = (audioService?.currentIndex ?: -1).takeIf { it >= 0 } ?: return

            if (index < paraList!!.size && lastSeenPosition > 0) {
                val list = paraList
                if (!list.isNullOrEmpty()) {
                    // Serialised with Gson under the key initContent reads for the last-audio
                    // card.
                    val lastSeenModel = QuranLastSeenModel(
                        0,
                        list[index].paraNameArabic,
                        list[index].paraNameEnglish,
                        index,
                        0,
                        0,
                        list[index].paraStartIndex,
                        list[index].paraEndIndex,
                        list[index].paraVersesCount,
                        lastSeenPosition
                    )
                    val translationRepository = koinManager.translationRepository
                    val json = Gson().toJson(lastSeenModel)
                    translationRepository.preferences.edit()
                        .putString("fifteenline_para_audio_last_seen_model_key", json).apply()
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Recomputed on every start, because the elapsed time keeps growing while the fragment is
        // stopped.
        hasRecentPlayback = hasRecentPlaybackData()
        binding.lastSeenText.isSelected = true
        binding.lastAudioText.isSelected = true
    }

    // ── submitList helpers ────────────────────────────────────────────────────────
    private fun submitPreparedList(newList: List<ParaListModel>?) {
        // The update is dropped, not deferred, while layout is being computed; toList hands the
        // adapter a separate list, so later edits to newList do not reach it.
        if (binding.recyclerView.isComputingLayout) return
        recyclerAdapter?.submitList(newList?.toList())
    }

    /**
     * Clears the progress bar of the current para and sets its playing state to [status].
     *
     * @param isIdleReset When true the item and the page trigger are updated even if the
     *   item already shows the requested state.
     */
    fun updateItemState(fragment: FifteenLineJuzFragment, status: Boolean = false, isIdleReset: Boolean = false) {
        // Only a real juz row 0..29 is touched, and only while the fragment is started.
        val index = fragment.currentSuraIndex
        if (index == -1 || index >= 30 || !fragment.isFragmentAlive()) return

        // A stop status clears audioPlaying unless a reset is pending.
        if (!status && fragment.audioPlaying && !fragment.pendingReset)
            fragment.audioPlaying = false

        val newList = fragment.recyclerAdapter?.currentList?.toMutableList()

        // The row is rewritten only when something differs, such as a row still showing progress
        // or still playing when status is false; isIdleReset forces it. The page trigger then
        // posts the same status for this row with navigation off.
        if (!newList.isNullOrEmpty() &&
            (newList[index].isProgressBarShow || newList[index].isParaPlaying != status || isIdleReset)
        ) {
            if (isIdleReset) {
                newList[index] = newList[index].copy(isProgressBarShow = false)
                newList[index] = newList[index].copy(isParaPlaying = status)
                fragment.submitPreparedList(newList)
            } else {
                newList[index] = newList[index].copy(isProgressBarShow = false)
                newList[index] = newList[index].copy(isParaPlaying = status)
                fragment.submitPreparedList(newList)
            }
            val triggerModel = PlaybackState(status, false, index, false)
            fragment.quranViewModel.setPageTrigger(triggerModel)
        }
        // With a reset pending, the selection is dropped after the row was cleared, so later
        // observers see no selected juz.
        if (fragment.pendingReset) fragment.currentSuraIndex = -1
    }

    /**
     * Flips the row's favourite flag in a copied list first, then updates the store; position is
     * also saved as the para number of the favourite.
     */
    override fun onFavouriteClick(item: ParaListModel, position: Int) {
        val newList = recyclerAdapter?.currentList?.toMutableList()
        if (item.isFavourite) {
            if (newList != null) {
                newList[position] = newList[position].copy(isFavourite = false)
            }
            recyclerAdapter?.submitList(newList?.toList())
            quranViewModel.removeFavourite(position, false)
        } else {
            if (newList != null) {
                newList[position] = newList[position].copy(isFavourite = true)
            }
            recyclerAdapter?.submitList(newList?.toList())
            val favourite = FavouriteEntity().apply {
                paraNumber = position
                paraNameArabic = item.paraNameArabic
                paraNameEnglish = item.paraNameEnglish
                startPage = item.paraStartPage
                totalVerses = item.paraVerses
                isSurah = false
                readPosition = 0
                startIndex = item.paraStartIndex
                endIndex = item.paraEndIndex
            }
            quranViewModel.addFavourite(favourite)
        }
    }

    /**
     * Handles three cases: tapping the playing row pauses it, tapping the selected but paused row
     * resumes it, and tapping another row pauses any audio, clears the old row and marks the new
     * one. It returns true only when a resume finds the service already on this row, and in that
     * case nothing is submitted or posted.
     */
    override fun selectSura(item: ParaListModel, position: Int): Boolean {
        val newList = recyclerAdapter?.currentList?.toMutableList()

        // Build the state trigger model
        val pageTriggerModel = PlaybackState()

        if (currentSuraIndex == position) {
            if (item.isParaPlaying) {
                // Pause playing item
                if (audioPlaying) {
                    audioService?.pausePlayback()
                    audioPlaying = false
                }
                if (newList != null) {
                    newList[position] = newList[position].copy(isProgressBarShow = false)
                    newList[position] = newList[position].copy(isParaPlaying = false)
                }
                pageTriggerModel.navigateToPage = false
                pageTriggerModel.isFromPara = false
            } else {
                // Play same item (resume)
                if (newList != null) {
                    newList[position] = newList[position].copy(isProgressBarShow = true)
                    newList[position] = newList[position].copy(isParaPlaying = true)
                }
                audioPlaying = true

                // currentIndex is non-null only when the service reports a playing index above 0.
                // For example, with the service on row 5, a playing index of 3 and repeat off,
                // tapping paused row 5 returns true here.
                val currentIndex = audioService?.getPlayingIndex().takeIf { it != null && it > 0 }
                if (audioService?.currentIndex == position && currentIndex != null && !audioService!!.isRepeatEnabled) return true
                pageTriggerModel.navigateToPage = true
                pageTriggerModel.isFromPara = true
            }

        } else {
            // Play new item
            if (audioPlaying) {
                // audioPlaying stays true across the switch; the old row's flags are cleared in
                // the copy before the new row is marked.
                audioService?.pausePlayback()
            }

            // Reset previous item
            if (currentSuraIndex != -1) {
                if (newList != null) {
                    newList[currentSuraIndex] = newList[currentSuraIndex].copy(isProgressBarShow = false)
                    newList[currentSuraIndex] = newList[currentSuraIndex].copy(isParaPlaying = false)
                }
            }

            // Set new item as playing
            currentSuraIndex = position
            currentSuraName = item.paraNameEnglish
            if (newList != null) {
                newList[position] = newList[position].copy(isProgressBarShow = true)
                newList[position] = newList[position].copy(isParaPlaying = true)
            }
            audioPlaying = true

            pageTriggerModel.navigateToPage = true
            pageTriggerModel.isFromPara = true
        }

        // Submit list with updated item state
        submitPreparedList(newList)

        // The trigger always carries the current selection, which after a switch is the new row.
        pageTriggerModel.position = currentSuraIndex
        pageTriggerModel.isDbOperation = false
        quranViewModel.setPageTrigger(pageTriggerModel)

        return false
    }

    private fun cancelParaJob() {
        Log.d("quranParagraph", "quranParaFragment = Cancel Entered")
        // The field is nulled after cancelling, so the next initContent starts from a clean state.
        if (paraListJob?.isActive == true) paraListJob?.cancel("coroutineCanceled")
        paraListJob = null
    }

    /**
     * Returns true when a session exists and the last playback is at most 27 days old.
     */
    private fun hasRecentPlaybackData(): Boolean {
        val lastPlayedTime = koinManager.dataStore.getLastPlayedTime()
        val sessionId = koinManager.dataStore.getSessionId()
        // Without a stored play time or a session id there is no recent playback.
        if (lastPlayedTime <= 0L || sessionId.isEmpty()) return false

        val elapsed = System.currentTimeMillis() - lastPlayedTime

        // elapsed is in milliseconds; a stored time in the future gives a negative value and
        // counts as recent.
        return elapsed <= 2332800000L
    }

    // ── Cache / offline URL loaders ───────────────────────────────────────────────

    private fun loadSuraCacheUrls(
        suraNumber: List<Int?>?, qariName: String?, cacheUrlsCallback: (ArrayList<String?>) -> Unit
    ) {
        // An active cache load is cancelled before the new job starts on the main dispatcher in
        // the view's lifecycle scope, so it also ends with the view.
        if (cacheJob?.isActive == true) cacheJob?.let {
            it.cancel("paraCacheJob")
        }
        cacheJob = null
        cacheJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            getSuraCacheURLsByFolder(
                this@FifteenLineJuzFragment, suraNumber, qariName, cacheUrlsCallback
            )()
        }
    }

    /**
     * Follows the same single-job rule as loadSuraCacheUrls; the block from
     * getOfflineSuraURLsByFolder is built now and runs as the coroutine body.
     */
    private fun loadOfflineSuraUrls(suraNumber: Int, qariName: String) {
        if (offlineUrlsJob?.isActive == true) {
            offlineUrlsJob?.let { it.cancel("paraOfflineURLsJob") }
        }
        offlineUrlsJob = null

        offlineUrlsJob = viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.Main, block = getOfflineSuraURLsByFolder(
                this@FifteenLineJuzFragment, suraNumber, qariName
            )
        )
    }

    /**
     * Collects the playable URLs of the current para from the returned audio cache and
     * plays them. Each usable sura also starts its zip download; the first sura that
     * cannot be used stops the collection. When nothing is playable the URLs of the
     * whole para are requested again.
     */
    private fun downloadMissingAudio(
        surahNumber: Int,
        audioCache: List<AudioCacheEntry>? = null,
    ) {
        // Guards: no reset pending, audio wanted, and a selected row 0..29 that also lies inside
        // the sura-number, start and end lists.
        if (pendingReset || !audioPlaying) return
        val suraNumbers = quranRepo.suraNumbers
        if (suraNumbers.isNullOrEmpty() || currentSuraIndex !in 0..29) return
        if (currentSuraIndex >= suraNumbers.size) return
        val verseNumbers = suraNumbers[currentSuraIndex]
        if (verseNumbers.isEmpty()) return
        if (currentSuraIndex >= quranRepo.startVerses.size || currentSuraIndex >= quranRepo.endVerses.size) return

        val playableUrls = arrayListOf<String>()
        // firstVerse and lastVerse hold the first and last entries of the juz's sura-number list
        // and are compared with cacheEntry.suraNumber below.
        val firstVerse = suraNumbers[currentSuraIndex].first()
        val lastVerse = suraNumbers[currentSuraIndex].last()
        val startIndex = quranRepo.startVerses[currentSuraIndex]
        val endIndex = quranRepo.endVerses[currentSuraIndex]

        // ── Fill playable audio list with available segments ──
        for (verseNum in verseNumbers) {
            // Suras are taken in juz order; the first one without a usable cache entry ends the
            // loop, so nothing after a gap is queued.
            val cacheEntry = audioCache?.find { it.suraNumber == verseNum }
            val cachedUrls = cacheEntry?.audioUrls
            val metadata = suraMetadata

            // The metadata must describe all 114 suras, and the index must stay inside it
            if (cacheEntry != null && !cachedUrls.isNullOrEmpty() &&
                !metadata.isNullOrEmpty() && metadata.size == 114 &&
                cacheEntry.suraNumber - 1 < 114 && startIndex >= 0 && endIndex >= 0
            ) {
                // The count check keeps the trim indices aligned with verse positions; a mismatch
                // counts as unusable and ends the loop.
                val actualServerVerseCount = cachedUrls.size
                val expectedCacheVerseCount = metadata[cacheEntry.suraNumber - 1].totalVerses

                // Only trim when the server returned exactly the expected number of verses
                if (actualServerVerseCount == expectedCacheVerseCount) {
                    val validAyas = when (cacheEntry.suraNumber) {
                        firstVerse -> {
                            // startIndex is used as 1-based here. Example: a juz inside one sura
                            // with startIndex 5, endIndex 10 and 20 URLs gives fromIndex 4 and
                            // toIndex 11, which keeps indices 4..10, seven URLs. A startIndex of 0
                            // ends the loop.
                            val fromIndex = startIndex - 1
                            if (fromIndex < 0) {
                                playableUrls.addAll(emptyList())
                                break
                            }
                            val toIndex = if (firstVerse == lastVerse)
                                minOf(endIndex + 1, cachedUrls.size) else cachedUrls.size
                            cachedUrls.subList(fromIndex.coerceAtLeast(0), toIndex.coerceAtLeast(fromIndex))
                        }
                        // From the last sura, endIndex + 1 URLs are kept, capped at the list size.
                        // For example, endIndex 7 keeps indices 0..7, which is eight URLs. When a
                        // para lies within one sura, the firstVerse branch matches first and
                        // applies both the start and the end trim.
                        lastVerse -> cachedUrls.subList(0, minOf(endIndex + 1, cachedUrls.size))
                        else -> cachedUrls
                    }
                    playableUrls.addAll(validAyas)
                    // Each used sura also starts its zip download in the view lifecycle scope, so
                    // the download is cancelled with the view.
                    viewLifecycleOwner.lifecycleScope.launch(
                        block = launchAudioZipDownload(
                            this@FifteenLineJuzFragment, cacheEntry.zipUrl, cacheEntry.suraNumber
                        )
                    )
                    continue
                }
            }
            playableUrls.addAll(emptyList())
            break
        }

        // ── Play what is available, otherwise request the whole para ──────────
        if (!audioPlaying) return
        if (playableUrls.isNotEmpty()) {
            refetchedParaIndex = -1
            // URLs are only played when the selection still matches the row the call was made for;
            // a success also clears refetchedParaIndex.
            if (currentSuraIndex == surahNumber) playAudioList(currentSuraIndex, playableUrls)
            return
        }
        // Nothing was playable after the URLs were already requested again, so playback stops.
        if (refetchedParaIndex == surahNumber) {
            refetchedParaIndex = -1
            updateItemState(this)
            return
        }
        // Marks the row, so a second empty result ends playback instead of requesting again.
        refetchedParaIndex = surahNumber
        // Nothing was playable, so the URLs of the whole para are requested again once. The
        // response comes back into this method through the suraURLs observer.
        audioUrlsRequest = AudioURLsRequest(
            quranRepo.suraNumbers!![surahNumber], sourceType, qariFolderName)
        // The response returns through the suraURLs observer, which calls this method again.
        onlineViewModel.getOnlineSuraURLsList(
            sessionId = koinManager.dataStore.getSessionId(),
            userId = koinManager.dataStore.getUserId(),
            body = audioUrlsRequest!!,
            firebaseToken = getString(R.string.firebase_token))
    }

    /**
     * Does nothing while no service is set; otherwise the URLs go to the service with the row
     * index and the current juz name.
     */
    private fun playAudioList(surahNumber: Int, urls: List<Any>?) {
        audioService?.let { service ->
            val appContext = context?.applicationContext
            requireQariName(qariFolderName)
            service.playQariAudio(urls, appContext, surahNumber, false, currentSuraName)
        }
    }

    companion object {

        fun sendThreadAction(
            fragment: FifteenLineJuzFragment, action: String, surahName: String, reciterName: String
        ) {
            // If no ThreadActionManager is registered in Koin's global context, the action is
            // dropped.
            GlobalContext.get().getOrNull<ThreadActionManager>()?.sendAction(action, surahName, reciterName)
        }
    }

    /**
     * A juz counts as offline only when each of its sura folders exists as a directory holding as
     * many files as the sura has verses. A folder with another count is deleted and the check
     * fails; a missing folder fails without deleting anything. For example, metadata of 7 verses
     * and a folder of 5 files deletes the folder and returns false.
     */
    fun isSuraOffline(position: Int): Boolean {
        val path = context?.let { getQariAudioDirectory(it, qariFolderName) } ?: return false
        val metadata = suraMetadata ?: return false

        if (metadata.size != 114) return false

        val suraNumbers = quranRepo.suraNumbers
        if (suraNumbers.isNullOrEmpty()) return false

        // position is used directly as an index into the sura-number list, so it must be a valid
        // juz row.
        for (suraNumber in suraNumbers[position]) {
            val offLineFiles = File("${path}${suraNumber}")
            val exists = offLineFiles.exists() && offLineFiles.isDirectory
            if (exists) {
                val fileCount = offLineFiles.listFiles()?.size ?: 0
                // metadata is indexed by sura number minus one.
                val totalVerses = metadata[suraNumber - 1].totalVerses

                Log.d("audioService", "onSuraPlayItemClick: SuraNumber = $suraNumber = OfflineFiles = $fileCount")

                if (fileCount == totalVerses) {
                    continue
                }
                downAudioViewModel.deleteOfflineAudioFolder(offLineFiles)
            }
            return false
        }
        return true
    }


    // Internal handles on the private state, for this screen's callbacks and row actions; see
    // FifteenLineJuzNames.kt for the names they use.
    internal var recyclerAdapterRef: QuranItemAdapter?
        get() = recyclerAdapter
        set(value) {
            recyclerAdapter = value
        }
    internal val paraListRef get() = paraList
    internal var audioPlayingRef: Boolean
        get() = audioPlaying
        set(value) {
            audioPlaying = value
        }
    internal var audioServiceRef: QuranAudioPlayerService?
        get() = audioService
        set(value) {
            audioService = value
        }
    internal var currentSuraIndexRef: Int
        get() = currentSuraIndex
        set(value) {
            currentSuraIndex = value
        }
    internal var currentSuraNameRef: String?
        get() = currentSuraName
        set(value) {
            currentSuraName = value
        }
    internal var isFetchingRef: Boolean
        get() = isFetching
        set(value) {
            isFetching = value
        }
    internal val suraFolderRef get() = suraFolder
    internal var suraMetadataRef: ArrayList<SuraInfo>?
        get() = suraMetadata
        set(value) {
            suraMetadata = value
        }
    internal var pendingResetRef: Boolean
        get() = pendingReset
        set(value) {
            pendingReset = value
        }
    internal var hasRecentPlaybackRef: Boolean
        get() = hasRecentPlayback
        set(value) {
            hasRecentPlayback = value
        }
    internal var audioUrlsRequestRef: AudioURLsRequest?
        get() = audioUrlsRequest
        set(value) {
            audioUrlsRequest = value
        }
    internal var lastSeenPositionRef: Int
        get() = lastSeenPosition
        set(value) {
            lastSeenPosition = value
        }
    internal val quranViewModelRef get() = quranViewModel
    internal val onlineViewModelRef get() = onlineViewModel
    internal val koinManagerRef get() = koinManager
    internal val quranRepoRef get() = quranRepo
    internal val qariFolderNameRef get() = qariFolderName
    internal val sourceTypeRef get() = sourceType
    internal val audioUiHelperRef get() = audioUiHelper
    /**
     * Each read builds a new CacheUrlSource around downAudioViewModel and wraps it in an
     * already-initialised Lazy.
     */
    internal val offlineViewModel: Lazy<CacheUrlSource> get() = lazyOf(CacheUrlSource(downAudioViewModel))
    internal fun hasRecentPlaybackDataRef() = hasRecentPlaybackData()
    internal fun loadSuraCacheUrlsRef(suraNumber: List<Int?>?, qariName: String?, callback: (ArrayList<String?>) -> Unit) =
        loadSuraCacheUrls(suraNumber, qariName, callback)
    internal fun loadOfflineSuraUrlsRef(suraNumber: Int, qariName: String) = loadOfflineSuraUrls(suraNumber, qariName)
    internal fun downloadMissingAudioRef(surahNumber: Int, audioCache: List<AudioCacheEntry>?) =
        downloadMissingAudio(surahNumber, audioCache)
    internal fun playAudioListRef(surahNumber: Int, urls: List<Any>?) = playAudioList(surahNumber, urls)

    // Whether the service plays a sura: then no juz row shows as playing.
    var mRepeatEnabled = false

    /**
     * Both convenience overloads forward to the three-argument updateItemState; the Any? form
     * treats only a Boolean true as a playing status.
     */
    fun updateItemState(isPlaying: Boolean = false, isBuffering: Boolean = false) = updateItemState(this, isPlaying, isBuffering)

    fun updateItemState(fragment: FifteenLineJuzFragment, status: Any?, isIdleReset: Boolean) =
        updateItemState(fragment, status == true, isIdleReset)

    /**
     * The JVM name keeps this overload apart from the private List<ParaListModel> one, since both
     * erase to the same signature.
     */
    @JvmName("submitRows")
    internal fun submitPreparedList(newList: List<Any>?) {
        if (binding.recyclerView.isComputingLayout) return
        recyclerAdapter?.submitList(newList?.toList())
    }

    /** The juz row's favourite icon: adds or removes the juz from the 15-line favourites. */
    fun toggleSuraDownload(item: Any, position: Int) = onFavouriteClick(item as ParaListModel, position)

    /**
     * The item is cast to ParaListModel, so any other type throws ClassCastException.
     */
    fun selectSura(item: Any, position: Int) = selectSura(item as ParaListModel, position)

    /** Plays the cached URLs of the juz at position, trimmed to the juz as its downloaded files are. */
    fun processResolvedUrls(position: Int, suraGroups: List<List<Int>>, cachedUrls: List<Any?>) =
        JuzPagesCallback(this, position, 1)(cachedUrls)

    /**
     * updateItemState checks this before it touches any row.
     */
    fun isFragmentAlive() = isFragmentStarted()

    /**
     * Opens the reading screen for the tapped juz; paraNumber is 1-based, so row 0 becomes juz 1,
     * and navigation goes through launchWhenCreated with the sura_fragment id.
     */
    fun onParaItemClick(item: ParaListModel, position: Int) {
        QuranReadingDirections.actionToQuranReading(
            paraNameArabic = item.paraNameArabic, paraNameEnglish = item.paraNameEnglish, paraNumber = position + 1,
            verses = item.paraVerses, startPage = item.paraStartPage, isSura = false
        ).let { launchWhenCreated(R.id.sura_fragment, it) }
    }
}
