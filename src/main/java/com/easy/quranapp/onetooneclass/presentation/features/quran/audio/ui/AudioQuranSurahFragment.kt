/*
 * Shows one reciter's sura list and drives audio playback from it. A row click either resumes the
 * player, plays files already unpacked in a per-sura folder, or asks for download URLs from a
 * cache lookup or the URL API view model. The row flags are changed on a copied list that is then
 * resubmitted to the adapter. LiveData from parent-fragment, activity and injected view models are
 * each handed to an AudioSurahFragmentCallback built with this fragment and a numeric selector.
 * The fields currentIndex, isPlaying and isAutoPlay are shared by handleSuraSelection and
 * updateSuraPlaybackState, keeping the rows and the queue view model's trigger in step, and the
 * sura heard last under repeat is saved on pause for a resume bar.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import app.list.adapter.PrayerAdapter
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import audioqueue.AudioQueueViewModel
import audiostate.SuraAudioState
import app.ui.fragment.ViewBindingFragment
import clicks.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.getShuraimAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import com.easy.quranapp.onetooneclass.utils.extentions.toQariDisplayName
import com.google.gson.Gson
import app.binding.FragmentAudioQuranSurahBinding
import entities.SuraAudioData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import listeners.SuraItemListener
import quran.model.QuranLastSeenModel
import models.SuraInfo
import models.SuraPlayerData
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import playback.PlaybackViewModel
import java.io.File

/**
 * The fragment registers itself as the adapter's SuraItemListener in initContent and drops that
 * link in onDestroyView, so row callbacks only reach it while a view exists.
 */
class AudioQuranSurahFragment : ViewBindingFragment<FragmentAudioQuranSurahBinding>(FragmentAudioQuranSurahBinding::inflate),SuraItemListener {
    /**
     * The factory object is created with the fragment, but the synchronized lazy only invokes it
     * on the first read of value and caches the result afterwards.
     */
    val defaultLazy = lazy(AudioDependencyFactory(0))
    var isNavigated = false
    /**
     * Has no storage of its own; reads and writes go straight to isNavigated.
     */
    var setupLastSeenAudioState
        get() = isNavigated
        set(value) { isNavigated = value }
    var lastPlayedIndex = -1
    /**
     * Yields null once the view is gone, so teardown code can use safe calls instead of touching
     * binding directly.
     */
    val _binding get() = if (view != null) binding else null

    /**
     * The from argument is ignored; isViewPager becomes isCloseStateReCheck and isNotify becomes
     * stopAllSura, so (true, false, x) marks the current row as playing without forcing a reset.
     */
    companion object {
        // The cached-URL handler's name for the playing-state refresh.
        fun updateSuraPlaybackState(fragment: AudioQuranSurahFragment, isViewPager: Boolean, isNotify: Boolean, from: Int) =
            fragment.updateSuraPlaybackState(isViewPager, isNotify)
    }

    // Names the dispatch classes use for the members below
    @JvmName("audioQueueViewModelOf")
    fun getAudioQueueViewModel() = audioQueueViewModel
    @JvmName("downloadViewModelOf")
    fun getDownloadViewModel() = downloadViewModel
    @JvmName("onlineSuraViewModelOf")
    fun getOnlineSuraViewModel() = onlineSuraViewModel
    @JvmName("prefsManagerOf")
    fun getPrefsManager() = prefsManager
    /**
     * These read-only aliases add no state; each one returns the field it names on every access.
     */
    val suraAdapter get() = adapter
    /**
     * Writing through this alias changes isAutoPlay, which decides whether updateSuraPlaybackState
     * clears currentIndex.
     */
    var isPlayClicked
        get() = isAutoPlay
        set(value) { isAutoPlay = value }
    val canPlay get() = isPlaying
    val player get() = audioPlayerService
    val audioType get() = qariFolderName
    var isSessionAllowed
        get() = sessionAllowed
        /**
         * A Kotlin property starting with "is" gets a setter named setSessionAllowed, which would
         * clash with the setter of the sessionAllowed field, so the JVM name is changed here.
         */
        @JvmName("setIsSessionAllowed") set(value) { sessionAllowed = value }
    /**
     * Forwards to the job-managed lookup, which cancels any lookup still running before it starts
     * a new one.
     */
    fun fetchOfflineSuraUrls(surNumber: Int, fileCount: Int, folderName: String) =
        getOfflineSuraURLsByFolder(surNumber, fileCount, folderName)
    fun fetchSuraCacheUrls(surNumber: Int, folderName: String, onResult: (Any?) -> Unit) =
        getSuraCacheURLsByFolder(surNumber, folderName, onResult)
    val fileCacheViewModelLazy = lazy { fileCacheViewModel }
    /**
     * A null list is passed on as an empty list, so the player service never receives null.
     */
    fun playSuraList(trackIndex: Int, data: List<String>?) = suraPlayList(trackIndex, data.orEmpty())
    /**
     * Elements that are not QuranSuraModel are dropped without error, and a new ArrayList of the
     * rest is handed to loadSuraList.
     */
    suspend fun initViewModelsBlock(suraList: ArrayList<*>) =
        loadSuraList(ArrayList(suraList.filterIsInstance<com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel>()))

    // Starts the zip download of a sura whose URLs arrived, unless one is already running.
    fun launchZipDownload(surahNumber: Int?, zipFileURL: String?) {
        // A null or empty URL returns without launching anything.
        if (zipFileURL.isNullOrEmpty()) return
        // viewLifecycleOwner throws when no view exists, so this may only be called between view
        // creation and onDestroyView; the coroutine is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            launchAudioZipDownload(zipFileURL, surahNumber)
        }
    }
    /**
     * Nullable because it is created in onFirstViewCreated and attached to each new RecyclerView
     * in initContent.
     */
    var adapter: PrayerAdapter? = null
    /**
     * Supplies quranPrefs, sessionPrefs and networkHelper; it is built on first use.
     */
    val prefsManager: DIComponent by lazy { DIComponent() }
    /**
     * Cancelled and cleared by cancelAudioJob, which onDestroyView calls.
     */
    var coroutineJob: Job? = null
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance; requireParentFragment throws if this fragment is not nested.
     */
    val downloadViewModel by viewModels<QuranFavViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )
    /**
     * Koin view model scoped to this fragment alone; used here to delete incomplete sura folders
     * and zips.
     */
    val fileCacheViewModel by viewModel<DownAudioViewModel>()
    /**
     * Also shared through the parent fragment; its suraURLs, urlStatus and urlError streams
     * deliver the results of refreshSuraURLs.
     */
    val onlineSuraViewModel by viewModels<AudioURLAPIViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )
    /**
     * Receives the trigger and audio state built by handleSuraSelection and
     * updateSuraPlaybackState, and feeds download progress, status and delete events back.
     */
    private val audioQueueViewModel by viewModels<AudioQueueViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private val allDataViewModel by activityViewModels<QuranAllDataViewModel>()

    /**
     * Recomputed in onResume and cleared in onDestroyView; while true a click uses the cache
     * lookup instead of the URL API request.
     */
    var sessionAllowed = false
    /**
     * Filled just before refreshSuraURLs is called and cleared when the view is destroyed.
     */
    var audioUrlsRequest: AudioURLsRequest? = null
    /**
     * Each job holds at most one running lookup, because a new call cancels the previous one
     * first.
     */
    private var suraCacheJob: Job? = null
    private var suraOfflineUrlsJob: Job? = null

    /**
     * Used both as the audio directory key and as qariName in URL requests; onSuraItemClicked and
     * checkSuraFolder use the same literal.
     */
    val qariFolderName = "qari_shuraim"
    val sourceType = "online"
    /**
     * Zero-based adapter position of the selected sura, or -1 when none is selected.
     */
    var currentIndex = -1
    var currentSuraName = ""

    /**
     * Set true when a row starts loading or playing and false when it pauses; several click
     * branches only continue while it is true.
     */
    var isPlaying = false

    var isAutoPlay = true

    /**
     * onPause only saves the last seen sura while this is false; initContent resets it for each
     * new view.
     */
    var isSuraReady = false

    /**
     * Every use is a safe call, so while it is null clicks update rows but play, pause and resume
     * do nothing.
     */
    var audioPlayerService: QuranAudioPlayerService? = null

    /* -------------------------------------------------------------------------- */
    /*                                ViewModels                                  */
    /* -------------------------------------------------------------------------- */
    private val commonViewModel by activityViewModels<StateViewModel>()

    /**
     * Injected through Koin rather than from a view model store; onDestroyView removes its
     * observers explicitly.
     */
    private val settingsViewModel by inject<ObservableValue>()

    var audioFolder: File? = null
    private var lastTrackIndex = -1
    /**
     * Read by onPause to build the saved model; onDestroyView clears it and sets it to null.
     */
    var suraItems: ArrayList<SuraAudioData>? = null

    private val playbackViewModel by activityViewModels<PlaybackViewModel>()

    /* -------------------------------------------------------------------------- */
    /*                              Fragment Lifecycle                            */
    /* -------------------------------------------------------------------------- */

    override fun onFirstViewCreated() {
        // The names are set to empty strings and the content type to "Ayat" before the adapter is
        // stored in the field.
        val prayerAdapter = PrayerAdapter(PrayerAdapter.DIFF_CALLBACK)
        prayerAdapter.primaryName = ""
        prayerAdapter.secondaryName = ""
        prayerAdapter.contentTypeName = "Ayat"
        adapter = prayerAdapter
    }

    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: FifteenLineSuraFragment")
        // Per-view state is reset here, so a recreated view starts with no selection readiness and
        // an empty sura list.
        lastTrackIndex = -1
        isSuraReady = false
        suraItems = arrayListOf()
        audioFolder = File(context.getQariAudioDirectory(qariFolderName))
        // Creates the reciter directory, including missing parents, before any sura folder is
        // checked or written.
        if (!audioFolder!!.exists()) {
            audioFolder?.mkdirs()
        }
        context?.getShuraimAudioDirectory()

        // The adapter outlives the view, so the listener and RecyclerView binding are reattached
        // on every view creation.
        adapter?.onSuraItemListener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Each observer below forwards its value to a new AudioSurahFragmentCallback with a
        // different selector; all use viewLifecycleOwner, so they stop when the view is destroyed.
        allDataViewModel.suraLiveData.observe(viewLifecycleOwner, { suraList ->
            AudioSurahFragmentCallback(this, 0)(suraList)

        })

        downloadViewModel.suraTrigger.observe(viewLifecycleOwner, { trigger ->
            AudioSurahFragmentCallback(this, 9)(trigger)

        })

        onlineSuraViewModel.suraURLs.observe(viewLifecycleOwner, { response ->
            AudioSurahFragmentCallback(this, 4)(response)

        })

        onlineSuraViewModel.urlStatus.observe(viewLifecycleOwner, { response ->
            AudioSurahFragmentCallback(this, 6)(response)

        })

        onlineSuraViewModel.urlError.observe(viewLifecycleOwner, { response ->
            AudioSurahFragmentCallback(this, 5)(response)

        })

        commonViewModel.primaryData.observe(viewLifecycleOwner, { response ->
            AudioSurahFragmentCallback(this, 7)(response)

        })

        settingsViewModel.transformed.observe(viewLifecycleOwner, { status ->
            AudioSurahFragmentCallback(this, 8)(status)

        })

        downloadViewModel.pageStatus.observe(viewLifecycleOwner, { paraResponse ->

        })

        playbackViewModel.playbackState.observe(viewLifecycleOwner, { state ->
            AudioSurahFragmentCallback(this, 10)(state)

        })

        audioQueueViewModel.paraNumber.observe(viewLifecycleOwner, { paraNumber ->
            AudioSurahFragmentCallback(this, 2)(paraNumber)

        })

        audioQueueViewModel.downloadProgress.observe(viewLifecycleOwner, { progress ->
            AudioSurahFragmentCallback(this, 1)(progress)

        })

        audioQueueViewModel.downloadStatus.observe(viewLifecycleOwner, { status ->
            AudioSurahFragmentCallback(this, 11)(status)

        })

        audioQueueViewModel.deleteSuraAudio.observe(viewLifecycleOwner, { suraDataModel ->
            AudioSurahFragmentCallback(this, 12)(suraDataModel)

        })

        // The favourite and playing-row requests of the sura list.
        downloadViewModel.lineStatus.observe(viewLifecycleOwner, { AudioSurahFragmentCallback(this, 3)(it) })

        /**
         * @note
         * this block is used to show resume layout
         * this layout will be displayed under the AppBar
         */
        val quranPrefs = prefsManager.quranPrefs
        val gson = Gson()
        // Stored by onPause under the same key; a missing entry hides the resume bar.
        val savedJson = quranPrefs.sharedPreferences.getString("quran_audio_sura_last_seen_model_key", null)
        val lastSeenModel = if (savedJson != null) gson.fromJson(savedJson, QuranLastSeenModel::class.java) else null
        if(lastSeenModel != null){
            val englishName = lastSeenModel.suraNameEnglish
            // The English name is shown when present; a null or empty one falls back to the Arabic
            // name.
            if(!englishName.isNullOrEmpty()){
                binding.suraName.text = englishName
            } else {
                binding.suraName.text = lastSeenModel.suraNameArabic
            }
            // The listener captures the model read now, so a save made later in onPause is not
            // seen until the view is rebuilt.
            binding.btnResume.setOnClickListener(DebouncedClickListener(500L) {
                resumeButtonClickAction(lastSeenModel)
            })
        } else {
            binding.resumeLayout.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so a session that expired while paused switches clicks to
        // the API request path.
        sessionAllowed = isSessionValid()
        // Selecting the name view lets a marquee-ellipsized TextView scroll; onPause deselects it.
        binding.suraName.isSelected = true
    }

    /**
     * Saves the currently playing sura as the last seen model.
     */
    override fun onPause() {
        super.onPause()
        binding.suraName.isSelected = false
        // Saving needs repeat enabled on the service, a non-empty list, and isSuraReady false.
        if (audioPlayerService?.isRepeatEnabled == true) {
            if (!suraItems.isNullOrEmpty() && !isSuraReady) {
                val index = audioPlayerService?.suraIndex ?: -1
                // Guards suraItems against the service's sura index; for example suraIndex 2 with
                // 114 items passes, while -1 from a null service does not.
                if (index >= 0 && index < suraItems!!.size) {
                    lastTrackIndex = audioPlayerService?.getCurrentIndex() ?: -1
                    // A current track index of 0 saves nothing, so only progress beyond the first
                    // track is kept; index 5 on sura position 2 saves position 2 with track 5.
                    if (lastTrackIndex > 0 && !suraItems.isNullOrEmpty()) {
                        // The sura position goes in as index and the player track as the last
                        // argument, which is what initContent reads back under the same key.
                        val lastSeenModel = QuranLastSeenModel(
                            0,
                            suraItems!![index].suraNameArabic,
                            suraItems!![index].suraNameEnglish,
                            0,
                            index,
                            0,
                            suraItems!![index].suraJuzStartIndex,
                            suraItems!![index].suraJuzEndIndex,
                            suraItems!![index].suraVerses,
                            lastTrackIndex
                        )
                        val quranPrefs = prefsManager.quranPrefs
                        val json = Gson().toJson(lastSeenModel)
                        val editor = quranPrefs.sharedPreferences.edit()
                        editor.putString("quran_audio_sura_last_seen_model_key", json)
                        // apply writes the preference asynchronously, so onPause does not wait on
                        // disk.
                        editor.apply()
                    }
                }
            }
        }
    }

    /* -------------------------------------------------------------------------- */
    /*                                UI Actions                                  */
    /* -------------------------------------------------------------------------- */

    //Handles quran resume button click action
    fun resumeButtonClickAction(lastSeenModel: QuranLastSeenModel) {
        binding.resumeLayout.visibility = View.GONE // Hide resume layout
    }

    override fun onDestroy() {
        Log.d("checkCycle", "onDestroy: AudioQuranSurahFragment")
        // Playback is reset when the fragment itself is destroyed, after any view teardown.
        audioPlayerService?.resetPlayback(true)
        super.onDestroy()
    }

    /**
     * Triggered when the fragment's view is destroyed.
     * Removes observers, cancels running jobs and resets adapter/list and listeners.
     */
    override fun onDestroyView() {
        Log.d("checkCycle", "onDestroyView: AudioQuranSurahFragment")
        settingsViewModel.transformed.removeObservers(this)
        audioUrlsRequest = null
        sessionAllowed = false

        // Cancel any active background work for this fragment
        cancelAudioJob()
        // Unlinking the listener and detaching the adapter stop the long-lived adapter from
        // calling into or holding the dead view.
        adapter?.onSuraItemListener = null
        _binding?.recyclerView?.adapter = null
        suraItems?.let {
            it.clear()
            suraItems = null
        }
        // Pending cache and offline URL lookups are cancelled so their results never arrive after
        // the view is gone.
        if(suraCacheJob?.isActive == true){
            suraCacheJob?.cancel("suraCacheJob")
        }
        if(suraOfflineUrlsJob?.isActive == true){
            suraOfflineUrlsJob?.cancel("suraOfflineURLsJob")
        }
        super.onDestroyView()
    }

    /**
     * Stops/cancels any currently running job.
     */
    fun cancelAudioJob() {
        Log.d("quranParagraph", "quranSuraFragment = Cancel Entered")
        if (coroutineJob?.isActive == true) {
            coroutineJob?.cancel("coroutineCanceled")
        }
        // Cleared even when the job had already finished, so a later isActive check starts from
        // null.
        coroutineJob = null
    }

    /**
     * Checks if the stored session is still valid (at most 27 days old).
     */
    fun isSessionValid(): Boolean {
        // All three checks must hold; a session saved 20 days ago differs by 1,728,000,000 ms and
        // passes, while one saved 28 days ago differs by 2,419,200,000 ms and fails.
        return (
                prefsManager.sessionPrefs.getSessionTime() > 0 &&
                        prefsManager.sessionPrefs.getSessionToken().isNotEmpty() &&
                        (System.currentTimeMillis() - prefsManager.sessionPrefs.getSessionTime()) <= 2332800000L
                )
    }

    fun startAudioDownload(url: String, folderPath: String, fileName: String) {
        // getOrNull yields null when Koin has no AudioDownloadManager, and then no download starts
        // and no error is raised.
        val downloadManager = getKoin().getOrNull<AudioDownloadManager>()
        downloadManager?.startDownload(url, folderPath, fileName)
    }

    fun getOfflineSuraURLsByFolder(
        surNumber: Int,
        fileCount: Int,
        folderName: String
    ) {
        // Only one offline lookup runs at a time; a new request cancels the running one before it
        // launches.
        if(suraOfflineUrlsJob?.isActive == true){
            suraOfflineUrlsJob?.cancel("suraOfflineURLsJob")
        }
        suraOfflineUrlsJob = null
        suraOfflineUrlsJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The named arguments do not match this method's parameters, so this resolves to
            // another function of the same name rather than recursing.
            getOfflineSuraURLsByFolder(folderNumber = surNumber, filesCount = fileCount, offlineAudiosPath = folderName)
        }
    }

    fun getSuraCacheURLsByFolder(
        surNumber: Int,
        folderName: String,
        onResult: (Any?) -> Unit
    ) {
        if(suraCacheJob?.isActive == true){
            suraCacheJob?.cancel("suraCacheJob")
        }
        suraCacheJob = null
        suraCacheJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The result is passed through to onResult from inside the coroutine, which runs on
            // the main dispatcher.
            getSuraCacheURLsByFolder(folderNumber = surNumber, qariName = folderName) { onResult(it) }
        }
    }

    fun launchAudioZipDownload(
        surNumber: Int?,
        folderName: String
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The String-first argument order resolves to a different overload, not back to this
            // method.
            launchAudioZipDownload(folderName, surNumber)
        }
    }

    fun forwardToThreadManager(url: String, folderPath: String, fileName: String) =
        startAudioDownload(url, folderPath, fileName)

    /**
     * Starts the given playlist on the player service.
     */
    fun suraPlayList(trackIndex: Int, data: List<String>) {
        // Nothing happens while no player service is attached.
        audioPlayerService?.let { service ->
            val context = context?.applicationContext
            qariFolderName.toQariDisplayName()
            // currentSuraName comes from the last row chosen in handleSuraSelection, so it names
            // the sura being queued.
            service.playPlaylist(data, context, trackIndex, true, currentSuraName, 0)
        }
    }

    /**
     * Entry point when a Sura item click is detected.
     * Plays from the local folder or fetches the urls when no complete folder exists.
     */
    fun onSuraItemClicked(
        data: SuraInfo,
        suraPosition: Int
    ) {
        // Every click re-enables auto-play, which updateSuraPlaybackState needs in order to keep
        // currentIndex.
        isAutoPlay = true
        val folderAudioName = context?.getQariAudioDirectory("qari_shuraim")
        // Folders are named by one-based sura number, so position 4 gives a path ending in 5.
        val suraNumber = suraPosition + 1
        val folderPath = "$folderAudioName$suraNumber"
        val directory = File(folderPath)

        // A complete local folder lets the sura play without network; a true return from
        // handleSuraSelection instead falls through to resuming the player.
        if (checkSuraFolder(directory, suraPosition, data)) {
            if (!handleSuraSelection(data, suraPosition)) {
                if (isPlaying) {
                    // The file count passed on is the same count checkSuraFolder just matched
                    // against the verse total.
                    val songLength = directory.listFiles()?.size ?: 0
                    getOfflineSuraURLsByFolder(
                        suraNumber,
                        songLength,
                        context?.getQariAudioDirectory("qari_shuraim").toString()
                    )
                }
                return
            }
        } else {
            // With no network the row selection is never changed; only an already playing state is
            // reset before the toast.
            if (!prefsManager.networkHelper.isNetworkAvailable()) {
                if (isPlaying) {
                    updateSuraPlaybackState()
                }
                context?.let { cont ->
                    val message = getString(R.string.please_turn_on_your_internet_connection_to_download_this_file)
                    cont.showToast(message)
                }
                return
            }
            if (!handleSuraSelection(data, suraPosition)) {
                if (isPlaying) {
                    val suraId = data.suraNumber
                    // A valid session fetches URLs through the cache lookup, and the handler
                    // receives the clicked sura and its position.
                    if (sessionAllowed) {
                        Log.d("audioService", "isSessionAllowed = $sessionAllowed")
                        getSuraCacheURLsByFolder(suraId, qariFolderName, SurahAudioResultHandler(this, data, suraPosition, 0))
                        return
                    }
                    val suraIds = listOf(suraId)

                    // Store the requested qari and prepare request payload
                    audioUrlsRequest = AudioURLsRequest(
                        surahNumbers = suraIds,
                        type = sourceType,
                        qariName = qariFolderName
                    )

                    // The URLs arrive later through the suraURLs observer registered in
                    // initContent.
                    onlineSuraViewModel.refreshSuraURLs(true)
                }
                return
            }
        }
        Log.d("audioService", "Resume Called")
        // Reached only when handleSuraSelection reported that the player already holds this sura.
        audioPlayerService?.resumeMedia()
    }

    /***
     * Checks if a local directory for a particular Sura exists and contains all expected audio files.
     * An incomplete folder and its zip file are deleted.
     */
    fun checkSuraFolder(
        directory: File,
        suraPosition: Int,
        data: SuraInfo
    ): Boolean {
        // Construct the zip file path for the current Sura using reciter and Sura index
        val zipFolderPath = File("${context?.getQariAudioDirectory("qari_shuraim")}${suraPosition + 1}.zip")

        if (directory.exists() && directory.isDirectory) { // Check folder existence + type
            val fileCount = directory.listFiles()?.size ?: 0 // Fetch file count safely
            // The count must match exactly; for a 7-verse sura, 7 files returns true, while 6 or 8
            // deletes the folder. A missing path or a plain file returns false without deleting.
            if (fileCount == data.suraVerses) { // Validate exact expected verses count
                return true
            }
            // Local partial folder found. Delete it.
            fileCacheViewModel.deleteDirectory(directory)
            // The zip is removed together with the partial folder, so the next attempt downloads
            // everything again.
            if (zipFolderPath.exists()) {
                fileCacheViewModel.deleteDirectory(zipFolderPath)
            }
        }
        return false
    }

    /**
     * Updates the playing/loading state of the clicked sura and the previously selected one.
     * Returns true when the player already holds this sura and playback only needs to resume.
     */
    fun handleSuraSelection(
        data: SuraInfo,
        suraPosition: Int
    ): Boolean {
        // Rows are edited on a copy and resubmitted; if the adapter is null no rows change, but
        // the queue view model is still updated.
        val suraList: MutableList<SuraInfo>? = adapter?.currentList?.toMutableList()
        val playerData = SuraPlayerData()
        val audioState = SuraAudioState()

        // Clicking the selected row again toggles between pausing and resuming or reloading.
        if (currentIndex == suraPosition) {
            if (data.isSuraPlaying) {
                if (isPlaying) {
                    audioPlayerService?.pausePlayback()
                    isPlaying = false
                }
                if (suraList != null) {
                    suraList[suraPosition] = suraList[suraPosition].copy(isProgressBarShow = false)
                    // The second copy starts from the first one's result, so both flags change on
                    // the same row.
                    suraList[suraPosition] = suraList[suraPosition].copy(isSuraPlaying = false)
                    audioState.suraName = suraList[suraPosition].suraNameEnglish
                }
                playerData.isSuraLoading = false
                playerData.isSuraSelected = false
                audioState.isLoading = false
                audioState.isPlaying = false
            } else {
                if (suraList != null) {
                    suraList[suraPosition] = suraList[suraPosition].copy(isProgressBarShow = true)
                    suraList[suraPosition] = suraList[suraPosition].copy(isSuraPlaying = true)
                    audioState.suraName = suraList[suraPosition].suraNameEnglish
                }
                // Set before the resume check, so a true return leaves the fragment marked as
                // playing.
                isPlaying = true

                val index = audioPlayerService?.getCurrentIndex()
                if (index != null) {
                    val service = audioPlayerService
                    // The player resumes only when it holds this sura with repeat on and either
                    // its track index is above 0 or it is 0 with auto-play on. With index 0 and
                    // auto-play off it falls through and the sura is loaded again.
                    if (service != null && service.suraIndex == suraPosition && service.isRepeatEnabled) {
                        if (index > 0) {
                            // Returning here skips submitList and the queue updates below.
                            return true
                        }
                        if (index >= 0) {
                            if (audioPlayerService?.isAutoPlayEnabled == true) {
                                return true
                            }
                        }
                    }
                }
                playerData.isSuraLoading = true
                playerData.isSuraSelected = true
                audioState.isLoading = true
                audioState.isPlaying = true
            }
        } else {
            // new item clicked, pause any existing playback
            if (isPlaying) {
                audioPlayerService?.pausePlayback()
            }
            /**
             * reset previous user selected sura
             */
            val previousPosition = currentIndex
            // currentIndex still holds the previous position here, so both lines clear the same
            // old row.
            if (previousPosition != -1 && suraList != null) {
                suraList[previousPosition] = suraList[previousPosition].copy(isProgressBarShow = false)
                suraList[currentIndex] = suraList[currentIndex].copy(isSuraPlaying = false)
                audioState.suraName = suraList[currentIndex].suraNameEnglish
            }

            currentIndex = suraPosition
            // Stored for suraPlayList, which passes it to the player service as the title.
            currentSuraName = data.suraNameEnglish

            if (suraList != null) {
                suraList[suraPosition] = suraList[suraPosition].copy(isProgressBarShow = true)
                suraList[suraPosition] = suraList[suraPosition].copy(isSuraPlaying = true)
                audioState.suraName = suraList[suraPosition].suraNameEnglish
            }
            isPlaying = true
            playerData.isSuraLoading = true
            playerData.isSuraSelected = true
            audioState.isLoading = true
            audioState.isPlaying = true
        }

        // The list is not submitted while the RecyclerView is computing layout, so the row flags
        // show only at the next submit.
        if (!binding.recyclerView.isComputingLayout) {
            adapter?.submitList(suraList?.toList())
        }

        playerData.suraPosition = currentIndex
        // Auto-play is always sent as true, matching the reset made in onSuraItemClicked.
        playerData.isAutoPlay = true
        audioQueueViewModel.setSuraTrigger(playerData)
        audioQueueViewModel.updateAudioState(audioState)
        return false
    }

    /**
     * Resets the loading state of the current sura and sets its playing state.
     */
    fun updateSuraPlaybackState(
        isCloseStateReCheck: Boolean = false,
        stopAllSura: Boolean = false
    ) {
        // Limits the index to positions 0 to 113, the 114 suras.
        if (currentIndex != -1 && currentIndex < 114) {
            // Unless the close state is being rechecked, an auto-play session is marked as no
            // longer playing.
            if (!isCloseStateReCheck && isPlaying && isAutoPlay) {
                isPlaying = false
            }
            val suraList: MutableList<SuraInfo>? = adapter?.currentList?.toMutableList()
            // The row is rewritten only when it still shows loading, its playing flag differs from
            // isCloseStateReCheck, or stopAllSura is set. For example, a recheck of false on a
            // playing row differs and clears it.
            if (!suraList.isNullOrEmpty() &&
                (suraList[currentIndex].isProgressBarShow ||
                        suraList[currentIndex].isSuraPlaying != isCloseStateReCheck ||
                        stopAllSura)
            ) {
                suraList[currentIndex] = suraList[currentIndex].copy(isProgressBarShow = false)
                // The row's playing flag ends up equal to isCloseStateReCheck, and the loading
                // spinner is always cleared.
                suraList[currentIndex] = suraList[currentIndex].copy(isSuraPlaying = isCloseStateReCheck)
                if (!binding.recyclerView.isComputingLayout) {
                    adapter?.submitList(suraList.toList())
                }
                audioQueueViewModel.setSuraTrigger(
                    SuraPlayerData(
                        isSuraSelected = isCloseStateReCheck,
                        isSuraLoading = false,
                        suraPosition = currentIndex,
                        isAutoPlay = isAutoPlay
                    )
                )
                // The shared audio state is only pushed while auto-play is on.
                if (isAutoPlay) {
                    audioQueueViewModel.updateAudioState(
                        SuraAudioState(
                            suraName = suraList[currentIndex].suraNameEnglish,
                            isLoading = false,
                            isPlaying = isCloseStateReCheck
                        )
                    )
                }
            }
            // Without auto-play the selection is forgotten, so the next click on the same row is
            // handled as a new selection.
            if (!isAutoPlay) {
                /**
                 * just reset current index when auto play is off
                 */
                currentIndex = -1
            }
        }
    }
}
