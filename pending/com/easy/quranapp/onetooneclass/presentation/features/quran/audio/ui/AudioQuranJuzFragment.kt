package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import app.list.adapter.ItemAdapter
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.easy.quranapp.onetooneclass.databinding.AudioListBinding
import app.ui.fragment.ViewBindingFragment
import app.viewmodel.ViewModelFactory
import audio.callback.JuzAudioCallback
import audioqueue.AudioQueueViewModel
import audiostate.SuraAudioState as PlayerStatus
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.billing.enums.OperationStatus
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel as SuraAudioFiles
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel as AudioDownloadEntity
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel as SuraInfo
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import com.google.gson.Gson
import download.SuraDownloadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import quran.model.ParaDataModel as ParaModel
import quran.model.ParaListModel as ParaItem
import quran.model.PlaybackState as PlayerPanelState
import quran.model.QuranLastSeenModel as LastSeenModel
import quraninfo.JuzManagerHolder
import repository.PreferencesRepository
import repository.QuranRepository
import java.io.File
import kotlin.math.min

class AudioQuranJuzFragment : ViewBindingFragment<AudioListBinding>(AudioListBinding::inflate),
    JuzAudioCallback {

    // ===== View models and managers =====
    val quranDataHolder by lazy { JuzManagerHolder() }
    val appSessionManager by lazy { DIComponent() }
    val preferencesRepositoryLazy = lazy(AudioDependencyFactory(0))
    /**
     * Scoped to the parent fragment so that sibling fragments under the same parent share this
     * instance.
     */
    val downloadViewModel: QuranFavViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { AudioQuranJuzFactoryProvider(this, 1)() as androidx.lifecycle.ViewModelProvider.Factory }
    )
    /**
     * Activity-scoped, shared with every fragment of the activity.
     */
    private val quranSharedViewModel: QuranAllDataViewModel by activityViewModels()
    val offlineFilesViewModel: DownAudioViewModel by viewModel()
    val audioPlayerViewModel: AudioQueueViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    val onlineViewModel: AudioURLAPIViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { AudioQuranJuzFactoryProvider(this, 4)() as androidx.lifecycle.ViewModelProvider.Factory }
    )
    private val sharedCommonViewModel: StateViewModel by activityViewModels()
    private val commonStateViewModel: ObservableValue by inject()
    private val downloadStateViewModel: SuraDownloadViewModel by activityViewModels()

    // ===== Adapters =====
    var adapter: ItemAdapter? = null

    // ===== Data =====
    var paraItems: ArrayList<ParaModel>? = null
    private var paraInitJob: Job? = null

    // ===== Audio State =====
    var currentTrackName = ""
    var isPlaying = false
    var currentParaIndex = -1
    var lastSeenPosition = -1
    var isPlaybackStopped = false
    var isNavigatedToPlayer = false

    /**
     * Used both as the local folder name and as the qari in URL requests.
     */
    val qariFolderName = "qari_shuraim"
    val audioSourceName = "online"

    // ===== File State =====
    var audioDirectory: File? = null
    var suraInfoList: ArrayList<SuraInfo>? = null

    // Sura numbers and first and last aya of each juz, known once suraInfoList is loaded
    val paraSuraNumbers: List<List<Int>>? get() = quranDataHolder.juzSuraNumbers(suraInfoList.orEmpty())
    val paraStartVerses: List<Int> get() = quranDataHolder.paraStartVerses(suraInfoList.orEmpty())
    val paraEndVerses: List<Int> get() = quranDataHolder.paraEndVerses(suraInfoList.orEmpty())

    // ===== Job Controllers =====
    private var paraCacheJob: Job? = null
    private var paraOfflineUrlsJob: Job? = null

    // ===== Service =====
    var audioPlayerService: QuranAudioPlayerService? = null

    // ===== Request State =====
    var audioUrlsRequest: AudioURLsRequest? = null

    // ===== Session =====
    var isSessionAllowed = false
    private var isSaveBlocked = false

    // =========================
    // LIFECYCLE METHODS
    // =========================
    override fun onDestroyView() {
        Log.d("checkCycle", "onDestroyView: AudioQuranJuzFragment")

        if (!paraItems.isNullOrEmpty()) {
            paraItems?.clear()
            paraItems = null
        }

        audioUrlsRequest = null
        isSessionAllowed = false
        // Detaching listener and adapter keeps the retained adapter from holding the destroyed
        // view or this fragment as listener.
        adapter?.listener = null
        binding.recyclerView.adapter = null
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
        // The player is released only when the fragment itself is destroyed, not when just its
        // view is.
        audioPlayerService?.resetPlayback(true)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // A marquee TextView scrolls only while selected, so scrolling stops on pause and restarts
        // in onResume.
        binding.scrollingTextHeading.isSelected = false
        val service = audioPlayerService
        if (service != null && service.isPrepared) {
            // The last-seen para is saved only while the service is running, saving is not
            // blocked, the service index is within the list and the position is above 0.
            if (!paraItems.isNullOrEmpty() && !isSaveBlocked) {
                val paraIndex = audioPlayerService?.currentIndex ?: -1
                if (paraIndex >= 0 && paraIndex < paraItems!!.size) {
                    val position = lastSeenPosition
                    if (position > 0 && !paraItems.isNullOrEmpty()) {
                        val para = paraItems!![paraIndex]
                        val lastSeenModel = LastSeenModel(
                            0, para.paraNameArabic, para.paraNameEnglish, paraIndex, 0, 0,
                            para.paraStartIndex, para.paraEndIndex, para.paraVersesCount, position
                        )
                        val preferences = appSessionManager.getTranslationRepository()
                        val json = Gson().toJson(lastSeenModel)
                        val editor = preferences.preferences.edit()
                        // This key is read back in initContent to offer the resume button.
                        editor.putString("quran_audio_para_last_seen_model_key", json)
                        editor.apply()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume so that a session that expired while the screen was away is
        // noticed.
        isSessionAllowed = isSessionValid()

        binding.scrollingTextHeading.isSelected = true
    }

    override fun onFirstViewCreated() {
        // The adapter is created once per fragment and survives view recreation. onDestroyView
        // detaches it from the old RecyclerView and listener.
        adapter = ItemAdapter(ItemAdapter.suraDiff, 1)
    }

    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: FifteenLineJuzFragment")
        lastSeenPosition = -1
        isSaveBlocked = false
        // Initialize audio directory
        val qariPath = context.getQariAudioDirectory(qariFolderName)
        audioDirectory = File(qariPath)
        if (!audioDirectory!!.exists()) {
            audioDirectory?.mkdirs()
        }

        // Setup RecyclerView
        adapter?.listener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Load para data
        paraItems = QuranRepository().getParaList()
        // initContent can run again when the view is recreated, so an earlier load is cancelled
        // first.
        cancelParaInitJob()
        // The list job is tied to the view lifecycle, so it ends with the view.
        paraInitJob = viewLifecycleOwner.lifecycleScope.launch {
            initParaListData()
        }

        downloadViewModel.surJuzNumberStatus.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 5)(it) })
        onlineViewModel.suraURLs.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 0)(it) })
        onlineViewModel.error.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 8)(it) })
        onlineViewModel.appCheckToken.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 9)(it) })
        sharedCommonViewModel.primaryData.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 10)(it) })
        commonStateViewModel.value.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 11)(it) })
        quranSharedViewModel.suraLiveData.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 12)(it) })
        downloadViewModel.suraStatus.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 13)(it) })
        downloadStateViewModel.downloadState.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 1)(it) })
        audioPlayerViewModel.juzPlayedAgainTrigger.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 2)(it) })
        audioPlayerViewModel.juzPlayedNextTrigger.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 4)(it) })
        audioPlayerViewModel.juzPlayedPreviousTrigger.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 6)(it) })
        audioPlayerViewModel.openJuzScreenTrigger.observe(viewLifecycleOwner, Observer { AudioQuranJuzCallback(this, 7)(it) })

        val preferences = appSessionManager.getTranslationRepository()
        val gson = Gson()
        val lastSeenJson = preferences.preferences.getString("quran_audio_para_last_seen_model_key", null)
        val lastSeen: LastSeenModel? =
            if (lastSeenJson != null) gson.fromJson(lastSeenJson, LastSeenModel::class.java) else null
        if (lastSeen != null) {
            val pName = lastSeen.suraNameEnglish
            if (pName != null && pName.length > 0) {
                binding.scrollingTextHeading.text = pName
            } else {
                binding.scrollingTextHeading.text = lastSeen.suraNameArabic
            }
            binding.btnResume.setOnClickListener(DebouncedClickListener(500L) {
                val items = adapter?.paraList
                val index = lastSeen.paraNumber
                // The index is checked against the adapter's current list, which may still be
                // empty while the init job runs.
                if (items != null && index in items.indices) {
                    onParaItemClick(items[index], index)
                }
            })
        } else {
            // With nothing saved, the resume panel is hidden.
            binding.parentSavedView.visibility = View.GONE
        }
    }

    // =========================
    // UTILITY METHODS
    // =========================
    private fun cancelParaInitJob() {
        Log.d("quranParagraph", "quranParaFragment = Cancel Entered")
        if (paraInitJob?.isActive == true) {
            paraInitJob?.cancel("coroutineCanceled")
        }
        paraInitJob = null
    }

    // A session is valid for 27 days after it was created
    fun isSessionValid(): Boolean {
        // Both a positive session time and a non-empty session id are required. Otherwise the
        // session counts as invalid.
        if (appSessionManager.getDataStore().userSessionIdTime > 0L &&
            appSessionManager.getDataStore().userSessionId.length > 0
        ) {
            val sessionTime = appSessionManager.getDataStore().userSessionIdTime
            // 27 days = 27 × 24 × 3600 × 1000 = 2,332,800,000 ms. That is above Int.MAX_VALUE, so
            // the factors are Long to avoid overflow.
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
                // Each sura folder's path is qariPath with the sura number appended directly, so
                // qariPath must end with a separator. Suras are taken in para order and files
                // within a sura by name, which sets the playing order.
                quranDataHolder.juzSuraNumbers(suraInfoList.orEmpty()).getOrNull(paraIndex)?.forEach { suraNumber ->
                    File(qariPath + suraNumber).listFiles()
                        ?.sortedBy { it.name.substringBefore('.').toIntOrNull() ?: 0 }
                        ?.forEach { files.add(it.path) }
                }
                files
            }
            // Same staleness check as for cached audio: files for a para that is no longer
            // current, or is not playing, are not played.
            if (isPlaying && currentParaIndex == paraIndex) {
                startAudioService(paraIndex, audioFiles)
            }
        }
    }

    fun fetchSuraCacheUrls(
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

    fun toggleDownload(item: ParaItem, position: Int) {
        val items = adapter?.paraList?.toMutableList()
        // The row is updated in the list before the view model removes or inserts the download.
        if (item.isJuzFavorite) {
            if (items != null) {
                items[position] = items[position].copy(isJuzFavorite = false)
            }
            adapter?.submitList(items?.toList())
            downloadViewModel.deleteAudioPlayerFavData(position, false)
        } else {
            if (items != null) {
                items[position] = items[position].copy(isJuzFavorite = true)
            }
            adapter?.submitList(items?.toList())
            val suraData = AudioDownloadEntity()
            // The list position is stored as the para index.
            suraData.surJuzNumber = position
            suraData.surJuzNameArab = item.paraNameArabic
            suraData.surJuzNameEng = item.paraNameEnglish
            suraData.surJuzVerses = item.paraVerses
            suraData.startPage = item.paraStartPage
            suraData.fromSura = false
            suraData.quranType = 2
            suraData.surJuzStartIndex = item.paraStartIndex
            suraData.surJuzEndIndex = item.paraEndIndex
            downloadViewModel.insertFavData(suraData)
        }
    }

    fun onSuraCacheFetched(paraIndex: Int, cachedFiles: List<SuraAudioFiles>?) {
        // A cache result that arrives after playback was stopped or paused is ignored.
        if (isPlaybackStopped || !isPlaying) return

        val paraSuraNumbers = paraSuraNumbers
        if (paraSuraNumbers == null || paraSuraNumbers.isEmpty()) return
        val index = currentParaIndex
        // Para indices run from 0 to 29 (30 paras).
        if (index < 0 || index >= 30) return
        if (index >= paraSuraNumbers!!.size) return
        val suraNumbers = paraSuraNumbers!![currentParaIndex]
        if (suraNumbers.isEmpty()) return
        if (currentParaIndex >= paraStartVerses.size ||
            currentParaIndex >= paraEndVerses.size
        ) return

        val audioUrls = ArrayList<String>()
        val firstSura = paraSuraNumbers!![currentParaIndex].first()
        val lastSura = paraSuraNumbers!![currentParaIndex].last()
        val paraStart = paraStartVerses[currentParaIndex].toInt()
        val paraEnd = paraEndVerses[currentParaIndex].toInt()

        for (suraNumber in suraNumbers) {
            val suraFiles = cachedFiles?.firstOrNull { it.audioOnFolderNumber == suraNumber }
            if (suraFiles != null && !suraFiles.audioOnlineURLs.isNullOrEmpty() && !suraInfoList.isNullOrEmpty()) {
                // suraInfoList holds 114 suras, and suraNumber is 1-based, so sura n is read at
                // index n - 1.
                if (suraInfoList != null && suraInfoList!!.size == 114 && suraFiles.audioOnFolderNumber - 1 < 114 &&
                    paraStart >= 0 && paraEnd >= 0
                ) {
                    val fileCount = suraFiles.audioOnlineURLs?.size
                    val verseCount = suraInfoList?.get(suraFiles.audioOnFolderNumber - 1)?.suraVerses
                    // A sura's cache is used only when its file count equals the verse count from
                    // suraInfoList.
                    if (fileCount == verseCount) {
                        val fileSuraNumber = suraFiles.audioOnFolderNumber
                        val startIndex = paraStart - 1
                        // If the para's first sura has a start verse of 0, this block is skipped
                        // and the sura falls through to the break below.
                        if (firstSura != fileSuraNumber || startIndex >= 0) {
                            // The first and last sura of a para only contribute their verses inside the para
                            val verseFiles: List<String> = if (firstSura == fileSuraNumber) {
                                // The para's first sura contributes only from its start verse on.
                                // With paraStart = 142, startIndex is 141 and the files from index
                                // 141 to the end are used.
                                suraFiles.audioOnlineURLs?.let { it.subList(startIndex.coerceAtLeast(0), it.size) }
                                    ?: emptyList()
                            } else if (lastSura == fileSuraNumber) {
                                // The para's last sura contributes only its leading files:
                                // min(paraEnd + 1, size). With paraEnd = 141 and 200 files, the
                                // first 142 files are used.
                                suraFiles.audioOnlineURLs?.let { it.subList(0, min(paraEnd + 1, it.size)) }
                                    ?: emptyList()
                            } else {
                                suraFiles.audioOnlineURLs ?: emptyList()
                            }
                            audioUrls.addAll(verseFiles)
                            val zipSuraNumber = suraFiles.audioOnFolderNumber
                            val zipUrl = suraFiles.audioFolderZipURL
                            // One zip download is launched for each sura taken from the cache. It
                            // runs in the view's lifecycle scope and is cancelled with the view.
                            viewLifecycleOwner.lifecycleScope.launch {
                                launchAudioZipDownload(zipUrl, zipSuraNumber)
                            }
                            continue
                        }
                    }
                }
            }
            // The first sura without a complete cache ends collection. Suras after it are not
            // added even if they are cached, but URLs gathered before it are kept.
            audioUrls.addAll(emptyList())
            break
        }

        // If some cached URLs were gathered they are played and no online request is made. Only an
        // empty result triggers the URL request below.
        if (isPlaying) {
            if (audioUrls.isNotEmpty()) {
                val playingIndex = currentParaIndex
                // Playback starts only if the para being played is still the one this lookup was
                // started for, so a result from an earlier tap is dropped.
                if (playingIndex == paraIndex) {
                    startAudioService(playingIndex, audioUrls)
                }
                return
            }
            // The request is built from paraIndex, the para this lookup was started for.
            val requestSuras = paraSuraNumbers!![paraIndex]
            audioUrlsRequest = AudioURLsRequest(
                surahNumbers = requestSuras,
                fetchType = audioSourceName,
                qariName = qariFolderName
            )
            val sessionId = appSessionManager.getDataStore().userSessionId
            val sessionToken = appSessionManager.getDataStore().userAppCheckToken
            onlineViewModel.getOnlineSuraURLsList(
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
        // Without a bound service the request is dropped and nothing plays.
        val service = audioPlayerService ?: return
        val appContext = context?.applicationContext
        service.playPlaylist(result, appContext, paraIndex, false, "Qari Shuraim", currentTrackName, 0)
    }

    fun onParaItemClick(item: ParaItem, position: Int) {
        isPlaybackStopped = false
        // There are three paths. A fully downloaded para plays from disk, a premium user streams,
        // and anyone else is shown an upgrade message. In the first two, a false result from
        // togglePlayback with isPlaying set means audio still has to be loaded.
        if (isParaAvailableOffline(position)) {
            if (togglePlayback(item, position)) {
                Log.d("audioService", "Resume Called Offline")
                audioPlayerService?.resumeMedia()
            } else if (isPlaying) {
                // This literal must match qariFolderName. The same holds for
                // isParaAvailableOffline.
                fetchOfflineSuraUrls(position, context?.getQariAudioDirectory("qari_shuraim").toString())
            }
        } else if (appSessionManager.getBookmarkRepository().getPurchaseStatus(null) != OperationStatus.ENROLL) {
            if (togglePlayback(item, position)) {
                Log.d("audioService", "Resume Called")
                audioPlayerService?.resumeMedia()
            } else if (isPlaying) {
                val paraSuraNumbers = paraSuraNumbers
                if (paraSuraNumbers != null && paraSuraNumbers.isNotEmpty()) {
                    val sessionAllowed = isSessionAllowed
                    // With a valid session, cached audio is looked up first. Without one, the
                    // request is stored in audioUrlsRequest and a session is created instead of
                    // fetching.
                    if (sessionAllowed) {
                        Log.d("audioService", "isSessionAllowed = $sessionAllowed")
                        val suraNumbers = paraSuraNumbers!![position]
                        fetchSuraCacheUrls(suraNumbers, qariFolderName) { cachedFiles ->
                            onSuraCacheFetched(position, cachedFiles)
                        }
                    } else {
                        val suraNumbers = paraSuraNumbers!![position]
                        audioUrlsRequest = AudioURLsRequest(
                            surahNumbers = suraNumbers,
                            fetchType = audioSourceName,
                            qariName = qariFolderName
                        )
                        onlineViewModel.fetchAppCheckToken(true)
                    }
                } else {
                    getString(R.string.msg_retry_downloading_quran_data)
                }
            }
        } else {
            if (isPlaying) {
                updateParaSelection()
            }
            val currentContext = context
            if (currentContext != null) {
                currentContext.showToast(getString(R.string.please_upgrade_to_premium_for_listen_quran_audio))
            }
        }
    }

    fun isParaAvailableOffline(position: Int): Boolean {
        val qariPath = context?.getQariAudioDirectory("qari_shuraim") ?: return false
        // Until the init job has loaded suraInfoList, every para reports as not available offline.
        val suraInfo = suraInfoList ?: return false
        if (suraInfo.size != 114) return false
        val paraSuraNumbers = paraSuraNumbers
        if (paraSuraNumbers == null || paraSuraNumbers.isEmpty()) return false

        for (suraNumber in paraSuraNumbers!![position]) {
            val suraFolder = File(qariPath + suraNumber)

            // Check if the folder exists and is a directory
            if (suraFolder.exists() && suraFolder.isDirectory) {
                val fileCount = suraFolder.listFiles()?.size ?: 0
                val totalVerses = suraInfo[suraNumber - 1].suraVerses

                Log.d("audioService", "onSuraPlayItemClick: SuraNumber = $suraNumber = OfflineFiles = $fileCount")

                // Check if all verses are available in the offline folder
                if (fileCount == totalVerses) {
                    continue // Move to the next sura if all verses are available
                }
                // Incomplete folder
                offlineFilesViewModel.deleteOfflineAudioFolder(suraFolder)
            }
            // A missing or incomplete sura makes the whole para unavailable offline. The loop
            // stops at the first such sura.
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

        // Returns true only when the same para is resumed and the service still holds it at a
        // position above 0 or prepared. The caller then resumes instead of reloading. That early
        // return happens before the list, panel and player status are updated.
        if (currentParaIndex == paraIndex) {
            // Same para selected
            if (item.isParaPlaying) {
                // Was playing, now pause
                if (isPlaying) {
                    audioPlayerService?.pausePlayback()
                    isPlaying = false
                }
                if (items != null) {
                    items[paraIndex] = items[paraIndex].copy(isProgressBarShow = false)
                    items[paraIndex] = items[paraIndex].copy(isParaPlaying = false)
                    playerStatus.suraName = items[paraIndex].paraNameEnglish
                }
                panelUpdate.isExtracting = false
                panelUpdate.isPlaying = false
                playerStatus.isLoading = false
                playerStatus.isPlaying = false
            } else {
                // Was paused, now play
                if (items != null) {
                    items[paraIndex] = items[paraIndex].copy(isProgressBarShow = true)
                    items[paraIndex] = items[paraIndex].copy(isParaPlaying = true)
                    playerStatus.suraName = items[paraIndex].paraNameEnglish
                }
                isPlaying = true
                val currentPosition: Int? = audioPlayerService?.getCurrentIndex()
                if (currentPosition != null) {
                    val service = audioPlayerService
                    if (service != null && service.suraIndex == paraIndex && !service.isRepeatEnabled) {
                        if (currentPosition > 0) {
                            return true
                        }
                        if (currentPosition >= 0 && audioPlayerService?.isPrepared == true) {
                            return true
                        }
                    }
                }
                panelUpdate.isExtracting = true
                panelUpdate.isPlaying = true
                playerStatus.isLoading = true
                playerStatus.isPlaying = true
            }
        } else {
            // Different para selected
            if (isPlaying) {
                audioPlayerService?.pausePlayback()
            }
            val previousIndex = currentParaIndex
            // The previously selected row is cleared before the new para becomes current.
            if (previousIndex != -1 && items != null) {
                items[previousIndex] = items[previousIndex].copy(isProgressBarShow = false)
                items[currentParaIndex] = items[currentParaIndex].copy(isParaPlaying = false)
                playerStatus.suraName = items[currentParaIndex].paraNameEnglish
            }
            // currentTrackName is set here and passed to the service when the audio list is
            // played.
            currentParaIndex = paraIndex
            currentTrackName = item.paraNameEnglish
            if (items != null) {
                items[paraIndex] = items[paraIndex].copy(isProgressBarShow = true)
                items[paraIndex] = items[paraIndex].copy(isParaPlaying = true)
                playerStatus.suraName = items[paraIndex].paraNameEnglish
            }
            isPlaying = true
            panelUpdate.isExtracting = true
            panelUpdate.isPlaying = true
            playerStatus.isLoading = true
            playerStatus.isPlaying = true
        }

        if (!binding.recyclerView.isComputingLayout) {
            adapter?.submitList(items?.toList())
        }
        panelUpdate.currentIndex = currentParaIndex
        panelUpdate.sourceFrom = 2
        downloadViewModel.setPageTrigger(panelUpdate)
        audioPlayerViewModel.updateAudioState(playerStatus)
        return false
    }

    fun updateParaSelection(
        isPlayingNow: Boolean = false,
        forceUpdate: Boolean = false
    ) {
        val paraIndex = currentParaIndex
        if (paraIndex == -1 || paraIndex >= 30 || !isAdded) return
        // isPlaying is cleared here unless the caller reports playing or playback was stopped.
        if (!isPlayingNow && isPlaying && !isPlaybackStopped) {
            isPlaying = false
        }
        val currentData = adapter?.paraList?.toMutableList()
        // The list and panel are updated only when the row is still loading, its playing flag
        // differs from isPlayingNow, or an update is forced.
        if (currentData != null && currentData.isNotEmpty() &&
            (currentData[currentParaIndex].isProgressBarShow ||
                    currentData[currentParaIndex].isParaPlaying != isPlayingNow || forceUpdate)
        ) {
            // Reset the loading indicator and set the playing state
            currentData[currentParaIndex] = currentData[currentParaIndex].copy(isProgressBarShow = false)
            currentData[currentParaIndex] = currentData[currentParaIndex].copy(isParaPlaying = isPlayingNow)
            if (!binding.recyclerView.isComputingLayout) {
                adapter?.submitList(currentData.toList())
            }
            downloadViewModel.setPageTrigger(PlayerPanelState(currentParaIndex, 2, isPlayingNow, false))
            if (!isPlaybackStopped) {
                val paraName = currentData[currentParaIndex].paraNameEnglish
                audioPlayerViewModel.updateAudioState(
                    PlayerStatus(suraName = paraName, isLoading = false, isPlaying = isPlayingNow)
                )
            }
        }
        // After a stop, no para is current, so the next tap is handled as selecting a different
        // para.
        if (isPlaybackStopped) {
            currentParaIndex = -1
        }
    }

}
