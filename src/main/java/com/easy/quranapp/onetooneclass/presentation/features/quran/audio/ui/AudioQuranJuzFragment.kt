/*
 * Shows the list of Quran paras and drives their audio playback. A row click chooses a source for
 * the para's verse files: complete sura folders on disk, cached per-sura file lists, or an online
 * URL request. The chosen file list goes to QuranAudioPlayerService. The playing and loading state
 * of each row lives in copies of the adapter's list, and every change is mirrored to the
 * panel-state and player-status view models. currentParaIndex, isPlaying and isPlaybackStopped are
 * shared by all of these paths. initContent must run before any click, because it loads
 * suraInfoList and restores the resume button from the JSON that onPause saves.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import app.list.adapter.ItemAdapter
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AudioListBinding
import app.ui.fragment.ViewBindingFragment
import click.SafeClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValueA
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModelA
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.AudioDownloadViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModelA
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModelA
import com.easy.quranapp.onetooneclass.managers.koin.AppSessionManager
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.managers.threads.AppLogger
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranSharedViewModel
import com.easy.quranapp.onetooneclass.utils.extentions.getQariCachePath
import com.easy.quranapp.onetooneclass.utils.extentions.getQariDirectoryPath
import com.easy.quranapp.onetooneclass.utils.extentions.prepareAudioFolders
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import com.google.gson.Gson
import download.SuraDownloadViewModelA
import entity.AudioDownloadEntity
import entity.SuraAudioFiles
import entity.SuraInfo
import holder.QuranDataHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.OnItemListener
import model.LastSeenModel
import model.ParaItem
import model.ParaModel
import model.PlayerPanelState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import player.AudioPlayerViewModel
import playerstate.PlayerStatus
import java.io.File
import kotlin.math.min

/**
 * The adapter calls back into onParaItemClick and toggleDownload through the OnItemListener
 * interface, which is attached in initContent.
 */
class AudioQuranJuzFragment : ViewBindingFragment<AudioListBinding>(AudioListBinding::inflate),
    OnItemListener<ParaItem> {

    // ===== View models and managers =====
    val quranDataHolder by lazy { QuranDataHolder() }
    val appSessionManager by lazy { AppSessionManager() }
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance and its LiveData.
     */
    val downloadViewModel: AudioDownloadViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )
    /**
     * Activity-scoped, so it is shared with every fragment of the hosting activity.
     */
    private val quranSharedViewModel: QuranSharedViewModel by activityViewModels()
    /**
     * Resolved through Koin and scoped to this fragment alone.
     */
    val offlineFilesViewModel: DownAudioViewModelA by viewModel()
    /**
     * Parent-scoped like downloadViewModel, so player state survives when this list fragment's
     * view is recreated.
     */
    private val audioPlayerViewModel: AudioPlayerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val onlineAudioViewModel: AudioURLAPIViewModelA by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )
    private val sharedCommonViewModel: StateViewModelA by activityViewModels()
    /**
     * Injected by Koin rather than tied to a view-model owner; onDestroyView removes its observers
     * that have this fragment as owner.
     */
    private val commonStateViewModel: ObservableValueA by inject()
    private val downloadStateViewModel: SuraDownloadViewModelA by activityViewModels()

    // ===== Adapters =====
    var adapter: ItemAdapter? = null

    // ===== Data =====
    var paraItems: ArrayList<ParaModel>? = null
    /**
     * Holds the coroutine that loads sura info and fills the adapter; it is replaced on each
     * initContent.
     */
    private var paraInitJob: Job? = null

    // ===== Audio State =====
    var currentTrackName = ""
    var isPlaying = false
    /**
     * -1 means no para is selected. Valid values index both the adapter's para list and
     * quranDataHolder.paraSuraNumbers, and guards elsewhere cap them below 30.
     */
    var currentParaIndex = -1
    /**
     * Reset to -1 in initContent; onPause persists it only when it is above 0.
     */
    var lastSeenPosition = -1
    /**
     * When true, updateParaSelection resets currentParaIndex to -1 and skips the player-status
     * update, and onSuraCacheFetched returns without playing.
     */
    var isPlaybackStopped = false

    /**
     * The same folder name is also written literally as "qari_shuraim" in onParaItemClick and
     * isParaAvailableOffline.
     */
    val qariFolderName = "qari_shuraim"
    val audioSourceName = "online"

    // ===== File State =====
    var audioDirectory: File? = null
    var suraInfoList: ArrayList<SuraInfo>? = null

    // ===== Job Controllers =====
    private var paraCacheJob: Job? = null
    private var paraOfflineUrlsJob: Job? = null

    // ===== Service =====
    var audioPlayerService: QuranAudioPlayerService? = null

    // ===== Request State =====
    var audioUrlsRequest: AudioURLsRequest? = null

    // ===== Session =====
    var isSessionAllowed = false
    /**
     * While true, onPause skips saving the last-seen model; initContent clears it.
     */
    private var isSaveBlocked = false

    // Names the dispatch classes use for the members above
    val onlineViewModel get() = onlineAudioViewModel
    var currentXParaIndex
        get() = currentParaIndex
        set(value) { currentParaIndex = value }
    /**
     * Returns null once the view is gone, which lets callbacks that run after onDestroyView check
     * for a view before touching it.
     */
    val _binding get() = if (view != null) binding else null
    @JvmName("audioPlayerViewModelOf")
    fun getAudioPlayerViewModel() = audioPlayerViewModel
    /**
     * JvmName keeps this function's JVM name apart from the getter generated for the public
     * downloadViewModel property, which has the same signature.
     */
    @JvmName("downloadViewModelOf")
    fun getDownloadViewModel() = downloadViewModel
    var isNavigatedToPlayer = false
    var isNavigated
        get() = isNavigatedToPlayer
        set(value) { isNavigatedToPlayer = value }
    /**
     * Shares its backing field with isNavigatedToPlayer, as isNavigated does.
     */
    var setupLastSeenAudioState
        get() = isNavigatedToPlayer
        set(value) { isNavigatedToPlayer = value }
    var isPaused
        get() = isPlaybackStopped
        set(value) { isPlaybackStopped = value }
    val canPlay get() = isPlaying
    val player get() = audioPlayerService
    val audioType get() = qariFolderName
    val sourceType get() = audioSourceName
    /**
     * The factory runs only on first access. The cast throws ClassCastException if the factory
     * returns anything other than a PreferencesRepository.
     */
    val preferencesRepositoryLazy: Lazy<repository.PreferencesRepository> = lazy { AudioDependencyFactory(0)() as repository.PreferencesRepository }
    /**
     * Entries that are not SuraAudioFiles are dropped. A null list stays null, and
     * onSuraCacheFetched treats that as having no cached files.
     */
    fun queueSuraDownloads(paraIndex: Int, urls: List<Any?>?) =
        onSuraCacheFetched(paraIndex, urls?.filterIsInstance<SuraAudioFiles>())
    @JvmName("onParaRowClick")
    fun onParaItemClick(item: Any?, position: Int) = onParaItemClick(item as ParaItem, position)
    /**
     * Nulls are removed before the call goes to the List<String> overload.
     */
    fun startAudioService(paraIndex: Int, result: ArrayList<String?>) = startAudioService(paraIndex, result.filterNotNull())
    /**
     * Adapts a JuzAudioUrlLoader into the callback form, invoking it with the fetched list.
     */
    fun fetchSuraCacheUrls(suraNumbers: List<Int>, qari: String, loader: JuzAudioUrlLoader) =
        fetchSuraCacheUrls(suraNumbers, qari) { loader(it) }

    // =========================
    // LIFECYCLE METHODS
    // =========================
    override fun onDestroyView() {
        Log.d("checkCycle", "onDestroyView: AudioQuranJuzFragment")
        commonStateViewModel.observable.removeObservers(this)

        if (!paraItems.isNullOrEmpty()) {
            paraItems?.clear()
            paraItems = null
        }

        audioUrlsRequest = null
        isSessionAllowed = false
        // The adapter is created once per fragment in onFirstViewCreated and outlives the view.
        // Unlinking it from the RecyclerView and clearing its listener stops it from holding the
        // destroyed view.
        adapter?.onItemListener = null
        binding?.recyclerView?.adapter = null
        // In-flight loads are cancelled so that their completion does not submit lists or start
        // the service after the view is gone. isSessionAllowed is cleared so that onResume
        // recomputes it.
        cancelParaInitJob()

        if (paraCacheJob?.isActive == true) {
            paraCacheJob?.cancel("paraCacheJob")
        }

        if (paraOfflineUrlsJob?.isActive == true) {
            paraOfflineUrlsJob?.cancel("paraOfflineURLsJob")
        }

        super.onDestroyView()
    }

    override fun onDestroy() {
        Log.d("checkCycle", "onDestroy: AudioQuranJuzFragment")
        // The service is released only when the fragment itself is destroyed, not when its view
        // is, so playback can outlast view recreation.
        audioPlayerService?.release(true)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The heading's selected state is switched off here and back on in onResume.
        binding!!.scrollingTextHeading.isSelected = false
        val service = audioPlayerService
        // Last-seen progress is saved only while the service is active and not stopped, and only
        // if the service's suraIndex is a valid para index and lastSeenPosition is above 0. For
        // example, with suraIndex 4, 30 paras and position 12, a LastSeenModel for para 4 at
        // position 12 is stored. initContent reads it back under the same key.
        if (service != null && !service.isStopped) {
            if (!paraItems.isNullOrEmpty() && !isSaveBlocked) {
                val paraIndex = audioPlayerService?.suraIndex ?: -1
                if (paraIndex >= 0 && paraIndex < paraItems!!.size) {
                    val position = lastSeenPosition
                    if (position > 0 && !paraItems.isNullOrEmpty()) {
                        val para = paraItems!![paraIndex]
                        val lastSeenModel = LastSeenModel(
                            0, para.name, para.englishName, paraIndex, 0, 0,
                            para.startSura, para.endSura, para.totalVerses, position
                        )
                        val preferences = appSessionManager.appPreferences()
                        val json = Gson().toJson(lastSeenModel)
                        val editor = preferences.sharedPreferences.edit()
                        editor.putString("quran_audio_para_last_seen_model_key", json)
                        editor.apply()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Session validity is rechecked on every resume, so an expiry is noticed without
        // recreating the view.
        isSessionAllowed = isSessionValid()

        binding!!.scrollingTextHeading.isSelected = true
    }

    override fun onFirstViewCreated() {
        // Runs once per fragment instance, so the same adapter is reattached on every view
        // recreation.
        adapter = ItemAdapter(ItemAdapter.typeChannel, 1).apply {
            emptyText = "Verses"
        }
    }

    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: FifteenLineJuzFragment")
        lastSeenPosition = -1
        isSaveBlocked = false
        // Initialize audio directory
        val qariPath = context.getQariDirectoryPath(qariFolderName)
        audioDirectory = File(qariPath)
        if (!audioDirectory!!.exists()) {
            audioDirectory?.mkdirs()
        }

        context?.prepareAudioFolders()

        // Setup RecyclerView
        adapter?.onItemListener = this
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.adapter = adapter

        // Load para data
        paraItems = quranDataHolder.getParaList()
        // Any earlier load is cancelled first so that two loads cannot race to submit the list.
        cancelParaInitJob()
        paraInitJob = viewLifecycleOwner.lifecycleScope.launch {
            // Sura info is read on the IO dispatcher, and the list is submitted back on the main
            // thread. Until this finishes, suraInfoList is null, so isParaAvailableOffline returns
            // false and onSuraCacheFetched collects no files.
            suraInfoList = withContext(Dispatchers.IO) { quranDataHolder.getSuraInfoList() }
            adapter?.submitList(quranDataHolder.getParaItems())
        }

        // Every observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again by the next initContent without piling up. Each LiveData gets its own
        // AudioJuzObservers, built with this fragment and a distinct code.
        downloadViewModel.autoPlaySura.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 5)))
        onlineAudioViewModel.audioURLs.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 0)))
        onlineAudioViewModel.autoPlayNext.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 8)))
        onlineAudioViewModel.currentParaIndex.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 9)))
        sharedCommonViewModel.state.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 10)))
        commonStateViewModel.observable.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 11)))
        quranSharedViewModel.audioRefresh.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 12)))
        downloadViewModel.stopSuraPlaying.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 13)))
        downloadStateViewModel.downloadProgress.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 1)))
        audioPlayerViewModel.playerState.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 2)))
        audioPlayerViewModel.playerState.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 3)))
        audioPlayerViewModel.playerAction.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 4)))
        audioPlayerViewModel.playerProgress.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 6)))
        audioPlayerViewModel.playerDismissed.observe(viewLifecycleOwner, Observer(AudioJuzObservers(this, 7)))

        val preferences = appSessionManager.appPreferences()
        val gson = Gson()
        // Gson throws on malformed JSON. A missing key yields null, and the saved panel is then
        // hidden.
        val lastSeenJson = preferences.sharedPreferences.getString("quran_audio_para_last_seen_model_key", null)
        val lastSeen: LastSeenModel? =
            if (lastSeenJson != null) gson.fromJson(lastSeenJson, LastSeenModel::class.java) else null
        if (lastSeen != null) {
            val pName = lastSeen.englishName
            // The English name is preferred, and the name is used when the English name is empty
            // or null.
            if (pName != null && pName.length > 0) {
                binding!!.scrollingTextHeading.text = pName
            } else {
                binding!!.scrollingTextHeading.text = lastSeen.name
            }
            binding!!.btnResume.setOnClickListener(SafeClickListener(500L) {
                // The saved paraIndex is looked up in the adapter's current list. An index outside
                // that list is ignored, and a valid one replays through the normal click path.
                val items = adapter?.paraList
                val index = lastSeen.paraIndex
                if (items != null && index in items.indices) {
                    onParaItemClick(items[index], index)
                }
            })
        } else {
            binding!!.parentSavedView.visibility = View.GONE
        }
    }

    // =========================
    // UTILITY METHODS
    // =========================
    fun logEvent(category: String, code: String, message: String) {
        // getOrNull returns null when no AppLogger is registered with Koin, and the log call is
        // then skipped.
        GlobalContext.get().getOrNull<AppLogger>()?.log(category, code, message)
    }

    private fun cancelParaInitJob() {
        Log.d("quranParagraph", "quranParaFragment = Cancel Entered")
        if (paraInitJob?.isActive == true) {
            paraInitJob?.cancel("coroutineCanceled")
        }
        // The job is nulled even when it had already finished, so the next launch starts from a
        // clean slate.
        paraInitJob = null
    }

    // A session is valid for 27 days after it was created
    fun isSessionValid(): Boolean {
        // The session ID doubles as the creation time in milliseconds, and the session also needs
        // a non-empty qari name.
        if (appSessionManager.sessionPreferences().audioQuranSessionID > 0L &&
            appSessionManager.sessionPreferences().audioQuranQariName.length > 0
        ) {
            val sessionTime = appSessionManager.sessionPreferences().audioQuranSessionID
            // The L suffixes keep the product in Long. 27 days is 2,332,800,000 ms, which exceeds
            // Int.MAX_VALUE.
            if (System.currentTimeMillis() - sessionTime <= 27L * 24L * 3600L * 1000L) {
                return true
            }
        }
        return false
    }

    // =========================
    // ONLINE AUDIO VIEWMODEL METHODS
    // =========================
    fun fetchOfflineSuraUrls(paraIndex: Int, qariPath: String) {
        // Cancel existing job safely
        if (paraOfflineUrlsJob?.isActive == true) {
            paraOfflineUrlsJob?.cancel("paraOfflineURLsJob")
        }
        paraOfflineUrlsJob = null

        // Launch new job
        paraOfflineUrlsJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val audioFiles = withContext(Dispatchers.IO) {
                val files = ArrayList<String>()
                quranDataHolder.paraSuraNumbers?.getOrNull(paraIndex)?.forEach { suraNumber ->
                    File(qariPath + suraNumber).listFiles()
                        ?.sortedBy { it.name }
                        ?.forEach { files.add(it.path) }
                }
                files
            }
            // The user may have paused or switched paras while the files were listed, so the
            // service starts only if the same para is still the playing one.
            if (isPlaying && currentParaIndex == paraIndex) {
                startAudioService(paraIndex, audioFiles)
            }
        }
    }

    /**
     * Uses the same cancel-and-replace pattern as fetchOfflineSuraUrls. The lookup runs on IO, and
     * onFetched is called on the main thread.
     */
    private fun fetchSuraCacheUrls(
        suraNumbers: List<Int>,
        qari: String,
        onFetched: (List<SuraAudioFiles>?) -> Unit
    ) {
        if (paraCacheJob?.isActive == true) {
            paraCacheJob?.cancel("paraCacheJob")
        }
        paraCacheJob = null
        paraCacheJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val cachedFiles = withContext(Dispatchers.IO) {
                offlineFilesViewModel.getSuraCacheURLsByFolder(suraNumbers, qari)
            }
            onFetched(cachedFiles)
        }
    }

    /**
     * The row's isDownloaded flag is flipped in a copy of the list before the database call, so
     * the row updates at once. The position doubles as the para index in both removeDownload and
     * the new AudioDownloadEntity.
     */
    override fun toggleDownload(item: ParaItem, position: Int) {
        val items = adapter?.paraList?.toMutableList()
        if (item.isDownloaded) {
            if (items != null) {
                items[position] = items[position].copy(isDownloaded = false)
            }
            adapter?.submitList(items?.toList())
            downloadViewModel.removeDownload(position, false)
        } else {
            if (items != null) {
                items[position] = items[position].copy(isDownloaded = true)
            }
            adapter?.submitList(items?.toList())
            val suraData = AudioDownloadEntity()
            suraData.paraIndex = position
            suraData.arabicName = item.arabicName
            suraData.name = item.name
            suraData.translation = item.translation
            suraData.englishName = item.englishName
            suraData.isCompleted = false
            suraData.contentType = 2
            suraData.startVerse = item.startVerse
            suraData.endVerse = item.endVerse
            downloadViewModel.insertDownload(suraData)
        }
    }

    /**
     * Builds the para's verse file list from cached per-sura files. It plays them if any were
     * found and otherwise falls back to an online URL request. All of the guards below return
     * silently, so a stale or unknown para never reaches the service.
     */
    private fun onSuraCacheFetched(paraIndex: Int, cachedFiles: List<SuraAudioFiles>?) {
        if (isPlaybackStopped || !isPlaying) return

        val paraSuraNumbers = quranDataHolder.paraSuraNumbers
        if (paraSuraNumbers == null || paraSuraNumbers.isEmpty()) return
        val index = currentParaIndex
        // Paras are capped at 30 here, as they are in updateParaSelection.
        if (index < 0 || index >= 30) return
        if (index >= quranDataHolder.paraSuraNumbers!!.size) return
        val suraNumbers = quranDataHolder.paraSuraNumbers!![currentParaIndex]
        if (suraNumbers.isEmpty()) return
        if (currentParaIndex >= quranDataHolder.paraStartVerses.size ||
            currentParaIndex >= quranDataHolder.paraEndVerses.size
        ) return

        val audioUrls = ArrayList<String>()
        val firstSura = quranDataHolder.paraSuraNumbers!![currentParaIndex].first()
        val lastSura = quranDataHolder.paraSuraNumbers!![currentParaIndex].last()
        val paraStart = quranDataHolder.paraStartVerses[currentParaIndex].toInt()
        val paraEnd = quranDataHolder.paraEndVerses[currentParaIndex].toInt()

        // A sura is used only if its cached file count equals its verse count in the 114-entry
        // suraInfoList. The first sura that fails a check ends the loop, and only the files
        // gathered before it are kept.
        for (suraNumber in suraNumbers) {
            val suraFiles = cachedFiles?.firstOrNull { it.suraNumber == suraNumber }
            if (suraFiles != null && !suraFiles.files.isNullOrEmpty() && !suraInfoList.isNullOrEmpty()) {
                if (suraInfoList != null && suraInfoList!!.size == 114 && suraFiles.suraNumber - 1 < 114 &&
                    paraStart >= 0 && paraEnd >= 0
                ) {
                    val fileCount = suraFiles.files?.size
                    val verseCount = suraInfoList?.get(suraFiles.suraNumber - 1)?.verseCount
                    if (fileCount == verseCount) {
                        val fileSuraNumber = suraFiles.suraNumber
                        val startIndex = paraStart - 1
                        // When the first sura would need paraStart 0, the start index is -1, so
                        // that sura is treated as failing.
                        if (firstSura != fileSuraNumber || startIndex >= 0) {
                            // The first and last sura of a para only contribute their verses inside the para
                            val verseFiles: List<String> = if (firstSura == fileSuraNumber) {
                                suraFiles.files?.let {
                                    val endIndex = if (lastSura == fileSuraNumber) min(paraEnd + 1, it.size) else it.size
                                    it.subList(startIndex.coerceAtLeast(0), endIndex)
                                } ?: emptyList()
                            } else if (lastSura == fileSuraNumber) {
                                suraFiles.files?.let { it.subList(0, min(paraEnd + 1, it.size)) }
                                    ?: emptyList()
                            } else {
                                suraFiles.files ?: emptyList()
                            }
                            audioUrls.addAll(verseFiles)
                            val zipSuraNumber = suraFiles.suraNumber
                            val zipUrl = suraFiles.zipUrl
                            // A zip download is started for each accepted sura. It is not awaited,
                            // so playback does not wait for it.
                            viewLifecycleOwner.lifecycleScope.launch {
                                launchAudioZipDownload(zipUrl, zipSuraNumber)
                            }
                            continue
                        }
                    }
                }
            }
            audioUrls.addAll(emptyList())
            break
        }

        if (isPlaying) {
            if (audioUrls.isNotEmpty()) {
                // The files are used only if the para asked for is still the current one. In
                // either case, found files end the method, so no online request is sent.
                val playingIndex = currentParaIndex
                if (playingIndex == paraIndex) {
                    startAudioService(playingIndex, audioUrls)
                }
                return
            }
            // With no usable cached files, a URL request for the para's suras goes to
            // onlineAudioViewModel. It carries the stored qari name and session token, and a retry
            // message string.
            val requestSuras = quranDataHolder.paraSuraNumbers!![paraIndex]
            audioUrlsRequest = AudioURLsRequest(
                listSuraNo = requestSuras,
                audioSourceName = audioSourceName,
                qari = qariFolderName
            )
            val sessionId = appSessionManager.sessionPreferences().audioQuranQariName
            val sessionToken = appSessionManager.sessionPreferences().audioQuranSessionToken
            onlineAudioViewModel.getAudioURLs(
                sessionId,
                sessionToken,
                audioUrlsRequest!!,
                getString(R.string.msg_retry_downloading_quran_data)
            )
        }
    }

    fun startAudioService(
        paraIndex: Int,
        result: List<String>
    ) {
        // Nothing plays when no service is held. The list is handed over with currentTrackName and
        // a start index of 0.
        val service = audioPlayerService ?: return
        val appContext = context?.applicationContext
        getQariCachePath(qariFolderName)
        service.playAudioList(result, appContext, paraIndex, false, currentTrackName, 0)
    }

    /**
     * The source is chosen in order: complete offline folders, then cache or online for premium
     * users, otherwise an upgrade toast. togglePlayback returns true only when the same para can
     * resume where the service already is. Otherwise isPlaying tells whether the click started
     * playback, which needs files, or paused it.
     */
    override fun onParaItemClick(item: ParaItem, position: Int) {
        isPlaybackStopped = false
        if (isParaAvailableOffline(position)) {
            if (togglePlayback(item, position)) {
                Log.d("audioService", "Resume Called Offline")
                audioPlayerService?.resume()
            } else if (isPlaying) {
                fetchOfflineSuraUrls(position, context?.getQariDirectoryPath("qari_shuraim").toString())
            }
        } else if (appSessionManager.subscription().isPremium()) {
            if (togglePlayback(item, position)) {
                Log.d("audioService", "Resume Called")
                audioPlayerService?.resume()
            } else if (isPlaying) {
                val paraSuraNumbers = quranDataHolder.paraSuraNumbers
                if (paraSuraNumbers != null && paraSuraNumbers.isNotEmpty()) {
                    // With a valid session, the local cache is checked first, and
                    // onSuraCacheFetched may still fall back online. Without one, the request is
                    // stored in audioUrlsRequest before a new session is asked for.
                    val sessionAllowed = isSessionAllowed
                    if (sessionAllowed) {
                        Log.d("audioService", "isSessionAllowed = $sessionAllowed")
                        val suraNumbers = quranDataHolder.paraSuraNumbers!![position]
                        fetchSuraCacheUrls(suraNumbers, qariFolderName) { cachedFiles ->
                            onSuraCacheFetched(position, cachedFiles)
                        }
                    } else {
                        val suraNumbers = quranDataHolder.paraSuraNumbers!![position]
                        audioUrlsRequest = AudioURLsRequest(
                            listSuraNo = suraNumbers,
                            audioSourceName = audioSourceName,
                            qari = qariFolderName
                        )
                        onlineAudioViewModel.createSession(true)
                    }
                } else {
                    getString(R.string.msg_retry_downloading_quran_data)
                }
            }
        } else {
            // Non-premium users get no playback. A row that was playing is reset through
            // updateParaSelection with isPlayingNow false.
            if (isPlaying) {
                updateParaSelection()
            }
            val currentContext = context
            if (currentContext != null) {
                currentContext.showToast(getString(R.string.please_upgrade_to_premium_for_listen_quran_audio))
            }
        }
    }

    /**
     * position must be a valid index of paraSuraNumbers. A missing sura folder returns false. A
     * folder whose file count differs from the verse count is deleted, and false is returned. For
     * example, 199 files for a 200-verse sura removes that folder. Only when every sura matches is
     * the result true.
     */
    fun isParaAvailableOffline(position: Int): Boolean {
        val qariPath = context?.getQariDirectoryPath("qari_shuraim") ?: return false
        val suraInfo = suraInfoList ?: return false
        if (suraInfo.size != 114) return false
        val paraSuraNumbers = quranDataHolder.paraSuraNumbers
        if (paraSuraNumbers == null || paraSuraNumbers.isEmpty()) return false

        for (suraNumber in quranDataHolder.paraSuraNumbers!![position]) {
            val suraFolder = File(qariPath + suraNumber)

            // Check if the folder exists and is a directory
            if (suraFolder.exists() && suraFolder.isDirectory) {
                val fileCount = suraFolder.listFiles()?.size ?: 0
                val totalVerses = suraInfo[suraNumber - 1].verseCount

                Log.d("audioService", "onSuraPlayItemClick: SuraNumber = $suraNumber = OfflineFiles = $fileCount")

                // Check if all verses are available in the offline folder
                if (fileCount == totalVerses) {
                    continue // Move to the next sura if all verses are available
                }
                // Incomplete folder
                offlineFilesViewModel.deleteFolder(suraFolder)
            }
            return false
        }
        return true // All suras and verses are available offline
    }

    // =========================
    // HELPER METHODS
    // =========================
    fun togglePlayback(item: ParaItem, paraIndex: Int): Boolean {
        val items = adapter?.paraList?.toMutableList()
        val panelUpdate = PlayerPanelState()
        val playerStatus = PlayerStatus()

        if (currentParaIndex == paraIndex) {
            // Same para selected
            if (item.isPlaying) {
                // Was playing, now pause
                if (isPlaying) {
                    audioPlayerService?.pause()
                    isPlaying = false
                }
                if (items != null) {
                    items[paraIndex] = items[paraIndex].copy(isLoading = false)
                    items[paraIndex] = items[paraIndex].copy(isPlaying = false)
                    playerStatus.paraName = items[paraIndex].name
                }
                panelUpdate.isBuffering = false
                panelUpdate.isPlaying = false
                playerStatus.isBuffering = false
                playerStatus.isPlaying = false
            } else {
                // Was paused, now play
                if (items != null) {
                    items[paraIndex] = items[paraIndex].copy(isLoading = true)
                    items[paraIndex] = items[paraIndex].copy(isPlaying = true)
                    playerStatus.paraName = items[paraIndex].name
                }
                isPlaying = true
                val currentPosition: Int? = audioPlayerService?.currentPosition()
                if (currentPosition != null) {
                    val service = audioPlayerService
                    if (service != null && service.suraIndex == paraIndex && !service.isStopped) {
                        if (currentPosition > 0) {
                            return true
                        }
                        if (currentPosition >= 0 && audioPlayerService?.isPrepared == true) {
                            return true
                        }
                    }
                }
                panelUpdate.isBuffering = true
                panelUpdate.isPlaying = true
                playerStatus.isBuffering = true
                playerStatus.isPlaying = true
            }
        } else {
            // Different para selected
            if (isPlaying) {
                // Switch example: para 2 is playing and para 5 is clicked. Para 2 is paused and
                // its flags are cleared. currentParaIndex becomes 5, row 5 is marked loading and
                // playing, and false is returned so the caller loads the files for para 5.
                audioPlayerService?.pause()
            }
            val previousIndex = currentParaIndex
            if (previousIndex != -1 && items != null) {
                items[previousIndex] = items[previousIndex].copy(isLoading = false)
                items[currentParaIndex] = items[currentParaIndex].copy(isPlaying = false)
                playerStatus.paraName = items[currentParaIndex].name
            }
            currentParaIndex = paraIndex
            currentTrackName = item.name
            if (items != null) {
                items[paraIndex] = items[paraIndex].copy(isLoading = true)
                items[paraIndex] = items[paraIndex].copy(isPlaying = true)
                playerStatus.paraName = items[paraIndex].name
            }
            isPlaying = true
            panelUpdate.isBuffering = true
            panelUpdate.isPlaying = true
            playerStatus.isBuffering = true
            playerStatus.isPlaying = true
        }

        // RecyclerView rejects adapter updates during a layout pass, so the list is not submitted
        // when a layout is being computed.
        if (!binding!!.recyclerView.isComputingLayout) {
            adapter?.submitList(items?.toList())
        }
        panelUpdate.paraIndex = currentParaIndex
        panelUpdate.isSura = false
        downloadViewModel.updatePanelState(panelUpdate)
        audioPlayerViewModel.updatePlayerStatus(playerStatus)
        return false
    }

    /**
     * Syncs the current row, the panel and the player status to isPlayingNow, which defaults to
     * false. It submits only when the row is still loading, its playing flag differs, or
     * forceUpdate is set. Example: para 4's row is loading and the call passes isPlayingNow true.
     * The row becomes not loading and playing, and the panel receives PlayerPanelState(true,
     * false, 4, false).
     */
    fun updateParaSelection(
        isPlayingNow: Boolean = false,
        forceUpdate: Boolean = false
    ) {
        val paraIndex = currentParaIndex
        // Returns early when no para is selected, the index is past 30, or the fragment is not
        // attached.
        if (paraIndex == -1 || paraIndex >= 30 || !isAdded) return
        if (!isPlayingNow && isPlaying && !isPlaybackStopped) {
            isPlaying = false
        }
        val currentData = adapter?.paraList?.toMutableList()
        if (currentData != null && currentData.isNotEmpty() &&
            (currentData[currentParaIndex].isLoading ||
                    currentData[currentParaIndex].isPlaying != isPlayingNow || forceUpdate)
        ) {
            // Reset the loading indicator and set the playing state
            currentData[currentParaIndex] = currentData[currentParaIndex].copy(isLoading = false)
            currentData[currentParaIndex] = currentData[currentParaIndex].copy(isPlaying = isPlayingNow)
            if (!binding!!.recyclerView.isComputingLayout) {
                adapter?.submitList(currentData.toList())
            }
            downloadViewModel.updatePanelState(PlayerPanelState(isPlayingNow, false, currentParaIndex, false))
            if (!isPlaybackStopped) {
                val paraName = currentData[currentParaIndex].name
                audioPlayerViewModel.updatePlayerStatus(
                    PlayerStatus(paraName = paraName, isBuffering = false, isPlaying = isPlayingNow)
                )
            }
        }
        // After a stop, the selection is cleared, so the next click on any para goes through
        // togglePlayback's switch branch.
        if (isPlaybackStopped) {
            currentParaIndex = -1
        }
    }

}
