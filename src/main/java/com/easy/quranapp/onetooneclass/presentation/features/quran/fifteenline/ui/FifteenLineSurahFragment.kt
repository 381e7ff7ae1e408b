/*
 * Shows the sura list for the fifteen-line screen, tracks which row is selected and playing, and
 * drives an audio player service that is handed in from outside through the internal handles. The
 * list arrives from the activity-scoped suraList and is built by SuraListLoader. A row tap goes to
 * onSuraClick, which rewrites the row flags on a copy of the adapter list and publishes a
 * PlaybackState to playbackViewModel. Offline playback builds ayah file paths on the IO
 * dispatcher, then either plays them or resets the row through updateCurrentItem.
 * currentSuraIndex, isItemPlaying and keepSelection are shared by these paths. onPause stores the
 * last played sura as JSON, and initContent reads it back to label the last-audio card.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import app.quran.ui.SuraListAdapter
import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.fragment.ViewBindingFragment
import click.SafeClickListener
import com.downloader.PRDownloader
import com.downloader.Status
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.common.viewmodel.AppCommonViewModel
import com.easy.quranapp.onetooneclass.common.viewmodel.SharedCommonViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import app.binding.FragmentFifteenlineSurahBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.easy.quranapp.onetooneclass.utils.extentions.cacheDownloadVerses
import com.easy.quranapp.onetooneclass.utils.extentions.dataStore
import com.easy.quranapp.onetooneclass.utils.extentions.getDownloadPath
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentActive
import com.easy.quranapp.onetooneclass.utils.extentions.prepareQariFolder
import com.google.gson.Gson
import entity.SuraInfo
import java.io.File
import app.dispatch.DispatchRunnable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.SurahListView
import quran.model.PlaybackState
import quran.model.QuranLastSeenModel
import model.SuraListItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import viewmodel.SuraDownloadViewModel

/**
 * Implementing SurahListView lets initContent register this fragment as the adapter's
 * itemClickListener. The internal Ref members below expose private state and helpers to other code
 * in the same module.
 */
class FifteenLineSurahFragment :
    ViewBindingFragment<FragmentFifteenlineSurahBinding>(FragmentFifteenlineSurahBinding::inflate),
    SurahListView {

    /**
     * Built in onFirstViewCreated and attached again in every initContent; onDestroyView detaches
     * it from the view without dropping it.
     */
    private var suraListAdapter: SuraListAdapter? = null

    /**
     * Set by a tap that starts a row. It is cleared by a pausing tap, and by updateCurrentItem
     * when skipCurrentItem is false and keepSelection is true.
     */
    private var isItemPlaying: Boolean = false

    /**
     * Assigned only through audioServiceRef. Every use in this class is a safe call, a null check
     * or an early return, so while it is null a tap only updates rows and state.
     */
    private var audioService: QuranAudioPlayerService? = null
    private var audioUrlsRequest: AudioURLsRequest? = null

    /**
     * Reset to an empty list in initContent. onPause indexes it with the service's currentIndex
     * after a bounds check.
     */
    private var suraItems: ArrayList<SuraInfo>? = null

    /**
     * Index into the adapter's current list, or -1 when no row is selected. onSuraClick compares
     * it with the service's currentIndex.
     */
    private var currentSuraIndex: Int = -1
    private var currentQariName: String = ""
    /**
     * Reset to -1 in initContent. onPause saves a last-played model only when this is above 0.
     */
    private var lastSeenPosition: Int = -1
    private var suraFolder: File? = null
    /**
     * When false, updateCurrentItem also forgets the selection by setting currentSuraIndex back to
     * -1.
     */
    private var keepSelection: Boolean = true
    /**
     * Recomputed on every onResume and cleared in onDestroyView.
     */
    private var wasLastSeenRecent: Boolean = false
    @JvmField
    var isAutoPlayBlocked: Boolean = false
    private val qariFolderName = "qari_shuraim"
    private val sourceMode = "online"
    private val preferencesManager: DIComponent by lazy { DIComponent() }

    /**
     * A view model for reflect offline and online changes in view.
     */
    private val playbackViewModel: QuranFavViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )
    /**
     * Resolved through Koin. It supplies cached ayah URLs and deletes incomplete downloads.
     */
    private val offlineFilesViewModel: DownAudioViewModel by viewModel()
    private val onlineSuraViewModel: AudioURLAPIViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )
    /**
     * These are activity-scoped, so they are shared with other fragments of the same activity and
     * outlive this view.
     */
    private val quranSharedViewModel: QuranAllDataViewModel by activityViewModels()
    private val appCommonViewModel: AppCommonViewModel by activityViewModels()
    private val sharedCommonViewModel: SharedCommonViewModel by inject()
    private val suraDownloadViewModel: SuraDownloadViewModel by activityViewModels()

    /**
     * Each job runs in the view lifecycle scope. Launching a new one cancels the running one
     * first, so at most one of each kind is active.
     */
    private var suraOfflineUrlsJob: Job? = null
    private var suraCacheJob: Job? = null
    private var coroutineJob: Job? = null

    /**
     * Playback stops only when the fragment itself is destroyed, not when only its view is torn
     * down.
     */
    override fun onDestroy() {
        audioService?.stopPlayer(true)
        super.onDestroy()
    }

    override fun onDestroyView() {
        Log.d("checkCycle", "onDestroyView: FifteenLineSuraFragment")
        sharedCommonViewModel.sharedData.removeObservers(this)
        audioUrlsRequest = null
        wasLastSeenRecent = false
        cancelCoroutineJob()
        // Clearing the listener and the RecyclerView's adapter leaves the adapter, which is kept
        // across views, holding no callback to this fragment and no link to the destroyed list
        // view.
        suraListAdapter?.itemClickListener = null
        _binding?.recyclerView?.adapter = null

        // The cancel reason strings only label the CancellationException. A job that has already
        // finished is left as is.
        if (suraCacheJob?.isActive == true) {
            suraCacheJob?.cancel("suraCacheJob")
        }

        if (suraOfflineUrlsJob?.isActive == true) {
            suraOfflineUrlsJob?.cancel("suraOfflineURLsJob")
        }

        super.onDestroyView()
    }

    /**
     * Nulling the field after cancelling lets later isActive checks treat the job as absent rather
     * than as finished.
     */
    fun cancelCoroutineJob() {
        Log.d("quranParagraph", "quranSuraFragment = Cancel Entered")
        if (coroutineJob?.isActive == true) {
            coroutineJob?.cancel("coroutineCanceled")
        }
        coroutineJob = null
    }

    /**
     * Clears the selected state of both last-seen buttons; onResume sets it again. The last played
     * sura is saved only when the service is playing, the list is non-empty, auto-play is not
     * blocked, the service index is in range and lastSeenPosition is positive. For example,
     * service index 2 with lastSeenPosition 5 stores a model carrying index 2 and position 5.
     */
    override fun onPause() {
        super.onPause()
        binding.pauseButton.isSelected = false
        binding.playButton.isSelected = false
        if (audioService != null && audioService!!.isPlaying && !suraItems.isNullOrEmpty() && !isAutoPlayBlocked) {
            val index = audioService?.currentIndex ?: -1
            if (index >= 0 && index < suraItems!!.size && lastSeenPosition > 0 && suraItems?.isNotEmpty() == true) {
                val lastPlayedSuraInfo = suraItems!![index]
                // The model pairs the service index and lastSeenPosition with the sura's names,
                // revelation place, number and ayah count. The remaining numeric fields are
                // written as 0.
                val lastSeenModel = QuranLastSeenModel(
                    0,
                    lastPlayedSuraInfo.suraNameArabic,
                    lastPlayedSuraInfo.suraNameEnglish,
                    0,
                    index,
                    0,
                    lastPlayedSuraInfo.revelationPlace,
                    lastPlayedSuraInfo.suraNumber,
                    lastPlayedSuraInfo.totalAyahs,
                    lastSeenPosition
                )
                val quranPreferences = preferencesManager.getQuranPreferences()
                // apply() writes asynchronously. initContent reads this same key back to fill the
                // last-audio card.
                quranPreferences.sharedPreferences.edit()
                    .putString("fifteenline_sura_audio_last_seen_model_key", Gson().toJson(lastSeenModel))
                    .apply()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        wasLastSeenRecent = isLastSeenRecent()
        binding.pauseButton.isSelected = true
        binding.playButton.isSelected = true
    }

    /**
     * This method used to initialize the adapter and other variables.
     */
    override fun onFirstViewCreated() {
        suraListAdapter = SuraListAdapter(SuraListAdapter.diffCallback).apply {
            titlePrefix = ""
            titleSuffix = ""
            versesLabel = "Ayat"
        }
    }


    /**
     * Resets per-view state, makes sure the qari download folder exists, wires the adapter and
     * starts loading the list. The empty observers only keep these LiveData sources active for the
     * view's lifetime; no value they emit changes this screen.
     */
    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: FifteenLineSuraFragment")
        lastSeenPosition = -1
        isAutoPlayBlocked = false
        suraItems = ArrayList()
        suraFolder = File(context.getDownloadPath(qariFolderName))
        // Created up front so later zip downloads and isOfflineFolderComplete find a real
        // directory.
        if (suraFolder?.exists() == false) {
            suraFolder?.mkdirs()
        }
        context?.cacheDownloadVerses()
        suraListAdapter?.itemClickListener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = suraListAdapter

        initSuraListData()
        playbackViewModel.suraURLs.observe(viewLifecycleOwner) { }
        onlineSuraViewModel.suraAudioResponse.observe(viewLifecycleOwner) { }
        onlineSuraViewModel.suraPlayPosition.observe(viewLifecycleOwner) { }
        onlineSuraViewModel.suraPlayFailure.observe(viewLifecycleOwner) { }
        appCommonViewModel.savedNote.observe(viewLifecycleOwner) { }
        sharedCommonViewModel.sharedData.observe(viewLifecycleOwner) { }
        playbackViewModel.lastSeenAyat.observe(viewLifecycleOwner) { }
        suraDownloadViewModel.downloadState.observe(viewLifecycleOwner) { }

        // The English name is used when present, otherwise the Arabic one. The card keeps its
        // default label and gets no click handler when nothing is stored.
        val lastSeenModel = preferencesManager.getQuranPreferences().getLastSeenModel()
        if (lastSeenModel != null) {
            val suraName = lastSeenModel.suraNameEnglish
            if (!suraName.isNullOrEmpty()) {
                binding.pauseButton.text = suraName
            } else {
                // Left-to-right mark keeps the name's direction in mixed text
                binding.pauseButton.text = "\u200e" + lastSeenModel.suraNameArabic
            }
            binding.suraLastSeenCard.setOnClickListener(SafeClickListener(500L) { })
        }

        // Reads the JSON that onPause writes. A missing key leaves the last-audio card untouched.
        val quranPreferences = preferencesManager.getQuranPreferences()
        val gson = Gson()
        val lastAudioJson =
            quranPreferences.sharedPreferences.getString("fifteenline_sura_audio_last_seen_model_key", null)
        val lastAudioModel =
            if (lastAudioJson != null) gson.fromJson(lastAudioJson, QuranLastSeenModel::class.java) else null
        if (lastAudioModel != null) {
            val suraName = lastAudioModel.suraNameEnglish
            if (!suraName.isNullOrEmpty()) {
                binding.playButton.text = suraName
            } else {
                binding.playButton.text = lastAudioModel.suraNameArabic
            }
            binding.suraLastAudioCard.setOnClickListener(SafeClickListener(500L) { })
        }
    }

    private fun initSuraListData() {
        // Every emission of the list starts a fresh loader in the view's scope, so it stops when
        // the view is destroyed. The application is passed only as a WeakReference.
        quranSharedViewModel.suraList.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                val application = requireActivity().application as MainApplication
                val reference = WeakReference(application)
                SuraListLoader(it, this@FifteenLineSurahFragment, reference).load()
            }
        }
    }

    /**
     * Both a positive stored time and a non-empty stored sura are required. The age in
     * milliseconds is then compared with the fixed limit. For example, a time saved 10 days ago
     * gives 864000000, which is within the limit, so the result is true. A timestamp later than
     * the clock gives a negative age and also returns true.
     */
    private fun isLastSeenRecent(): Boolean {
        if (preferencesManager.getLastSeenPreferences()
                .getLastSeenTime() > 0L && preferencesManager.getLastSeenPreferences().getLastSeenSura().isNotEmpty()
        ) {
            val timeStamp = preferencesManager.getLastSeenPreferences().getLastSeenTime()
            return (System.currentTimeMillis() - timeStamp <= 2332800000) // 2332800000 -> 27 Days
        }
        return false
    }

    /**
     * Handles three cases. The tapped row is selected and current: it pauses and clears it. It is
     * selected but not current: it marks it playing again. A different row: it pauses, clears the
     * old row and selects the new one. For example, with currentSuraIndex 3 a tap on row 5 clears
     * row 3 and makes 5 current. It returns true only when the service is already playing this
     * row, which skips the list update and the state publish. Otherwise it returns false.
     */
    fun onSuraClick(suraItem: SuraListItem, suraPosition: Int): Boolean {
        val notifyList = suraListAdapter?.currentList?.toMutableList()
        val playbackState = PlaybackState()
        if (currentSuraIndex == suraPosition) {
            if (suraItem.isCurrentItem) {
                if (isItemPlaying) {
                    audioService?.pause()
                    isItemPlaying = false
                }
                if (notifyList != null) {
                    notifyList[suraPosition] =
                        notifyList[suraPosition].copy(isPlaying = false)
                    notifyList[suraPosition] =
                        notifyList[suraPosition].copy(isCurrentItem = false)
                }
                playbackState.isPlaying = false
                playbackState.isCurrentItem = false
            } else {
                if (notifyList != null) {
                    notifyList[suraPosition] =
                        notifyList[suraPosition].copy(isPlaying = true)
                    notifyList[suraPosition] =
                        notifyList[suraPosition].copy(isCurrentItem = true)
                }
                isItemPlaying = true
                // The early return applies only when the service has a playlist and is already
                // playing this exact position, so a second tap does not restart it.
                val playlistSize = audioService?.getPlaylistSize()
                if (playlistSize != null && playlistSize > 0) {
                    val service = audioService
                    if (service != null && service.currentIndex == suraPosition && service.isPlaying) {
                        return true
                    }
                }
                playbackState.isPlaying = true
                playbackState.isCurrentItem = true
            }
        } else {
            if (isItemPlaying) {
                audioService?.pause()
            }
            val previousIndex = currentSuraIndex
            if (previousIndex != -1 && notifyList != null) {
                notifyList[previousIndex] =
                    notifyList[previousIndex].copy(isPlaying = false)
                notifyList[currentSuraIndex] =
                    notifyList[currentSuraIndex].copy(isCurrentItem = false)
            }
            currentSuraIndex = suraPosition
            // Whatever is stored here is what playSuraAudio later passes to the service as the
            // last argument.
            currentQariName = suraItem.suraName
            if (notifyList != null) {
                notifyList[suraPosition] =
                    notifyList[suraPosition].copy(isPlaying = true)
                notifyList[suraPosition] =
                    notifyList[suraPosition].copy(isCurrentItem = true)
            }
            isItemPlaying = true
            playbackState.isPlaying = true
            playbackState.isCurrentItem = true
        }
        // RecyclerView rejects adapter updates while it is computing layout, so the row update is
        // skipped then. The playback state below is published either way.
        if (!binding.recyclerView.isComputingLayout) {
            suraListAdapter?.submitList(notifyList?.toList())
        }
        playbackState.selectedIndex = currentSuraIndex
        playbackState.isOfflineDownload = true
        playbackViewModel.setPlaybackState(playbackState)
        return false
    }

    /**
     * For example, offlineAudiosPath "P", folderNumber 2 and filesCount 3 give "P2/1.mp3",
     * "P2/2.mp3" and "P2/3.mp3". No separator is inserted after the path. Playback starts only if
     * the row is still playing and every path was built; otherwise the row is reset.
     */
    private fun getOfflineSuraURLsByFolder(
        folderNumber: Int, filesCount: Int, offlineAudiosPath: String
    ) {
        if (suraOfflineUrlsJob?.isActive == true) {
            suraOfflineUrlsJob?.cancel("suraOfflineURLsJob")
        }
        suraOfflineUrlsJob = null
        suraOfflineUrlsJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val suraAyatList = doInBackground(offlineAudiosPath, filesCount, folderNumber)
            // The view may have stopped or been removed while the IO work ran, so cancellation and
            // lifecycle are checked again before touching playback or rows.
            if (!this.isActive) return@launch
            if (isAdded && isFragmentActive() && viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                    Lifecycle.State.STARTED
                ) && !isRemoving
            ) {
                // The list is shorter than filesCount when offlineAudiosPath is empty or the loop
                // was cancelled partway.
                if (isItemPlaying && suraAyatList.isNotEmpty() && (suraAyatList.size == filesCount)) {
                    // Call Play Audio
                    playSuraAudio(currentSuraIndex, suraAyatList)
                } else {
                    updateCurrentItem()
                }
            }
        }
    }

    /**
     * Only builds path strings; it does not check that the files exist. File names are 1-based, so
     * index 0 becomes "1.mp3".
     */
    private suspend fun doInBackground(
        offlineAudiosPath: String, filesCount: Int, folderNumber: Int
    ): List<String> = withContext(Dispatchers.IO) {
        val suraList = arrayListOf<String>()
        if (offlineAudiosPath.isNotEmpty()) {
            for (i in 0 until filesCount) {
                if (!this.isActive) break
                suraList.add("$offlineAudiosPath$folderNumber/${i + 1}.mp3")
            }
        }
        suraList
    }

    /**
     * Asks for one folder's cached URLs. The callback runs on the main thread, and only if this
     * job was not cancelled by a newer request.
     */
    private fun getSuraCacheURLsByFolder(folderNumber: Int, qariName: String, callBack: (List<String>) -> Unit) {
        if (suraCacheJob?.isActive == true) {
            suraCacheJob?.cancel("suraCacheJob")
        }
        suraCacheJob = null
        suraCacheJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val suraAyatList = offlineFilesViewModel.getSuraCacheURLs(listOf(folderNumber), qariName)
            if (!this.isActive) return@launch
            callBack(suraAyatList)
        }
    }

    /**
     * The stored download id is looked up under "suraNumber" followed by the number; a null number
     * gives the key "suraNumbernull". A running or queued download is left alone and a paused one
     * is resumed. Any other status, or no stored id, starts a new "<number>.zip" download into
     * suraFolder.
     */
    private fun launchAudioZipDownload(surahNumber: Int?, zipFileURL: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            Log.d("audioService", "PRDownloader Status: AAA")
            val downloadId = context?.let { getDownloadIDDataStore(it, "suraNumber$surahNumber") }
            if (downloadId != null && downloadId != -1) {
                when (PRDownloader.getStatus(downloadId)) {
                    Status.RUNNING, Status.QUEUED -> Unit
                    Status.PAUSED -> PRDownloader.resume(downloadId)
                    else -> downloadAudioZipFile(
                        zipFileURL, suraFolder?.absolutePath.toString(), "$surahNumber.zip"
                    )
                }
            } else {
                downloadAudioZipFile(zipFileURL, suraFolder?.absolutePath.toString(), "$surahNumber.zip")
            }
        }
    }

    /**
     * Reads only the first emitted value. Returns -1 when nothing is stored under the key.
     */
    private suspend fun getDownloadIDDataStore(context: Context, key: String): Int {
        // Only the first emission of the DataStore flow is taken, so this suspends for a single
        // read rather than collecting updates.
        val preferencesKey = intPreferencesKey(key)
        return context.dataStore.data.map { prefs ->
            prefs[preferencesKey] ?: -1
        }.first()
    }

    private fun downloadAudioZipFile(zipFileURL: String, folderPath: String, zipFileName: String) {
        // The manager is resolved from the global Koin context at call time, not injected into the
        // fragment.
        val downloadManager = GlobalContext.get().get<AudioDownloadManager>()
        downloadManager?.startDownload(zipFileURL, folderPath, zipFileName)
    }

    /**
     * Does nothing when no service is attached. Otherwise the qari folder is prepared before the
     * service receives the paths, the row index, a true flag and currentQariName.
     */
    private fun playSuraAudio(suraIndex: Int, audioPaths: List<String>) {
        val audioExtraService = audioService ?: return
        val applicationContext = context?.applicationContext
        prepareQariFolder(qariFolderName)
        audioExtraService.playAudios(
            audioPaths,
            applicationContext,
            suraIndex,
            true,
            currentQariName
        )
    }

    /**
     * A folder counts as complete when its entry count equals the row's versesCount. A mismatch
     * deletes the folder and any matching zip, so the next attempt downloads from scratch. For
     * example, 7 verses with 6 files deletes both and returns false. The zip name uses suraNumber
     * + 1, so suraNumber 0 checks "1.zip". A missing folder returns false without deleting
     * anything.
     */
    fun isOfflineFolderComplete(
        suraFolder: File, suraNumber: Int, suraItem: SuraListItem
    ): Boolean {
        val suraZipFile = File(context?.getDownloadPath(qariFolderName) + "${suraNumber + 1}.zip")
        if (suraFolder.exists() && suraFolder.isDirectory) {
            Log.d(
                "audioService",
                "onSuraPlayItemClick: OfflineFiles = ${suraFolder.listFiles()?.size ?: 0}\n  Verses = ${suraItem.versesCount}"
            )
            if ((suraFolder.listFiles()?.size ?: 0) == suraItem.versesCount) {
                return true
            } else {
                offlineFilesViewModel.deleteFile(suraFolder)
                if (suraZipFile.exists()) {
                    offlineFilesViewModel.deleteFile(suraZipFile)
                }
            }
        }
        return false
    }

    /**
     * Resets the current row to not playing and sets its current flag to skipCurrentItem. This
     * happens only when the row is playing, its flag differs from skipCurrentItem, or
     * updateLastSeen forces it. For example, with row 4 playing, skipCurrentItem false and
     * keepSelection true: isItemPlaying becomes false, both of row 4's flags become false, and the
     * index stays 4.
     */
    private fun updateCurrentItem(
        skipCurrentItem: Boolean = false,
        updateLastSeen: Boolean = false
    ) {
        val currentPlayingPosition = currentSuraIndex
        // Indexes outside 0 to 113 are ignored, including -1 for no selection.
        if (currentPlayingPosition != -1 && currentPlayingPosition < 114) {
            if (!skipCurrentItem && isItemPlaying && keepSelection) {
                isItemPlaying = false
            }
            val notifyList = suraListAdapter?.currentList?.toMutableList()
            if (!notifyList.isNullOrEmpty() &&
                (notifyList[currentSuraIndex].isPlaying ||
                        notifyList[currentSuraIndex].isCurrentItem != skipCurrentItem || updateLastSeen)
            ) {
                notifyList[currentSuraIndex] = notifyList[currentSuraIndex].copy(isPlaying = false)
                notifyList[currentSuraIndex] = notifyList[currentSuraIndex].copy(isCurrentItem = skipCurrentItem)
                if (!binding.recyclerView.isComputingLayout) {
                    suraListAdapter?.submitList(notifyList.toList())
                }
                playbackViewModel.setPlaybackState(
                    PlaybackState(skipCurrentItem, false, currentSuraIndex, keepSelection)
                )
            }
            // Runs even when no row change was needed, so a false keepSelection always drops the
            // selection.
            if (!keepSelection) {
                currentSuraIndex = -1
            }
        }
    }

    // Internal handles on the private state, for this screen's callbacks and row actions; see
    // FifteenLineSurahNames.kt for the names they use.
    internal var suraListAdapterRef: SuraListAdapter?
        get() = suraListAdapter
        set(value) {
            suraListAdapter = value
        }
    internal var isItemPlayingRef: Boolean
        get() = isItemPlaying
        set(value) {
            isItemPlaying = value
        }
    internal var audioServiceRef: QuranAudioPlayerService?
        get() = audioService
        set(value) {
            audioService = value
        }
    internal var audioUrlsRequestRef: AudioURLsRequest?
        get() = audioUrlsRequest
        set(value) {
            audioUrlsRequest = value
        }
    /**
     * Read-only handle, but it returns the same list object, so callers can still change its
     * contents.
     */
    internal val suraItemsRef get() = suraItems
    internal var currentSuraIndexRef: Int
        get() = currentSuraIndex
        set(value) {
            currentSuraIndex = value
        }
    internal var currentQariNameRef: String
        get() = currentQariName
        set(value) {
            currentQariName = value
        }
    internal var lastSeenPositionRef: Int
        get() = lastSeenPosition
        set(value) {
            lastSeenPosition = value
        }
    internal var keepSelectionRef: Boolean
        get() = keepSelection
        set(value) {
            keepSelection = value
        }
    internal var wasLastSeenRecentRef: Boolean
        get() = wasLastSeenRecent
        set(value) {
            wasLastSeenRecent = value
        }
    internal var isAutoPlayBlockedRef: Boolean
        get() = isAutoPlayBlocked
        set(value) {
            isAutoPlayBlocked = value
        }
    internal val qariFolderNameRef get() = qariFolderName
    internal val sourceModeRef get() = sourceMode
    internal val preferencesManagerRef get() = preferencesManager
    internal val playbackViewModelRef get() = playbackViewModel
    /**
     * Each read creates a new CacheUrlSource around the view model, not a shared instance.
     */
    internal val offlineFilesViewModelRef get() = CacheUrlSource(offlineFilesViewModel)
    internal val onlineSuraViewModelRef get() = onlineSuraViewModel
    internal var coroutineJobRef: Job?
        get() = coroutineJob
        set(value) {
            coroutineJob = value
        }
    internal fun isLastSeenRecentRef() = isLastSeenRecent()
    internal fun getOfflineSuraURLsByFolderRef(folderNumber: Int, filesCount: Int, offlineAudiosPath: String) =
        getOfflineSuraURLsByFolder(folderNumber, filesCount, offlineAudiosPath)
    internal fun getSuraCacheURLsByFolderRef(folderNumber: Int, qariName: String, callBack: (List<String>) -> Unit) =
        getSuraCacheURLsByFolder(folderNumber, qariName, callBack)
    internal fun launchAudioZipDownloadRef(surahNumber: Int?, zipFileURL: String) = launchAudioZipDownload(surahNumber, zipFileURL)
    internal fun playSuraAudioRef(suraIndex: Int, audioPaths: List<String>) = playSuraAudio(suraIndex, audioPaths)
    internal fun updateCurrentItemRef(skipCurrentItem: Boolean = false, updateLastSeen: Boolean = false) =
        updateCurrentItem(skipCurrentItem, updateLastSeen)

    // The suras the list was built from, kept when the rows are shown.
    var allSuraList: ArrayList<*>? = null

    /** Marks the playing sura again once the loaded list is shown. */
    fun onSuraListCommitted(binding: FragmentFifteenlineSurahBinding) = DispatchRunnable(this, 17, binding).run()
}
