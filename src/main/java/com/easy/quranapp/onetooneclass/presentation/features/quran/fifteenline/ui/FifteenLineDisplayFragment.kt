/*
 * Shows the Quran as a vertical list of pages, in para or sura mode, and drives audio playback,
 * auto-scroll, font size and night mode from a bottom-sheet drawer. initContent copies the
 * navigation arguments into fields, sets up the recycler, the drawer and its buttons, and observes
 * the view models whose callbacks supply pages, sura names, audio URLs and download state. Each
 * display change copies the page list with new flags and resubmits it to the adapter, with a
 * commit callback that puts the reader back at the page that was on top. onStop writes the reading
 * and audio positions to preferences as JSON, and restoreLastPosition reads them back to scroll
 * and restart audio. Most methods read _binding, drawerBinding or the handler, so they need
 * initContent to have run first.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import adapters.ParagraphAdapter
import analytics.logContentScreenEvent
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.launchAudioZipDownload as startAudioZipDownload
import app.ui.fragment.ViewBindingFragment
import chapters.ChapterDataHolder
import clicks.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import com.easy.quranapp.onetooneclass.common.viewmodel.SelectionViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.AudioFileViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioGestureListener
import com.easy.quranapp.onetooneclass.presentation.features.quran.utils.enums.QuranLastSeenFeature
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.easy.quranapp.onetooneclass.presentation.startup.StartupAction
import com.easy.quranapp.onetooneclass.utils.extentions.dataStore
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.getQariDirectoryName
import com.easy.quranapp.onetooneclass.utils.extentions.getShuraimAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import com.easy.quranapp.onetooneclass.utils.extentions.showToastAt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import compat.PermissionChecks
import compat.ResourceColors
import app.binding.FifteenLineBinding
import databinding.FifteenLineDrawerBinding
import app.dispatch2.AppDialog
import download.SuraDownloadViewModel
import fonts.ResourceFonts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.ParagraphItem
import quran.model.QuranLastSeenModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import scrolling.ParaScrollTask
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import suras.SuraInfo
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.ScrollTask
import views.single
import java.io.File
import kotlin.jvm.internal.Ref
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import quran.model.ParaDataModel
import repository.PreferencesRepository
import repository.QuranRepository

/**
 * All reader state lives in public mutable fields, so the listeners, actions and tasks that are
 * built with this fragment can read and change it. Most methods assume initContent has already set
 * the binding, the drawer, the handler and the lists.
 */
class FifteenLineDisplayFragment :
    ViewBindingFragment<FifteenLineBinding>(FifteenLineBinding::inflate) {

    /**
     * Set in onStart from isSessionValid and cleared in onDestroy. When it is true,
     * playSelectedAudio lists the local cache folder instead of asking the server for audio URLs.
     */
    var isSessionAllowed = false
    var audioUrlsRequest: AudioURLsRequest? = null
    /**
     * Each of the four listing jobs is cancelled before its lister launches a new one, and again
     * in onDestroy, so at most one listing of each kind runs at a time.
     */
    var suraCacheJob: Job? = null
    var suraOfflineURLsJob: Job? = null
    lateinit var paraLinearLayoutManager: LinearLayoutManager
    var arrowNextSMTFont: Typeface? = null
    var arrowBackSMTFont: Typeface? = null
    /**
     * Flipped by toggleAudio and setAudioPlaying. updatePlayButtonState draws the play or pause
     * icon from it, so it must be set before that call.
     */
    var isAudioPlaying = false
    var viewPool: RecycledViewPool? = null
    /**
     * Read only by canResumeAudio. Together with a playback state above zero, it lets
     * playSelectedAudio resume the service instead of rebuilding the file list.
     */
    var isAudioPrepared = false
    var audioService: QuranAudioPlayerService? = null
    var audioDirectory: File? = null
    var paraCacheJob: Job? = null
    lateinit var suraNamesList: ArrayList<SuraInfo>
    var paraOfflineURLsJob: Job? = null
    var paragraphs: ArrayList<ParagraphItem>? = null
    var isNotificationPermissionAsked = false
    /**
     * Item position to open at, taken from the navigation arguments. restoreLastPosition compares
     * it with the list size before it posts a scroll.
     */
    var startPosition = 0
    var paraNumber = 0
    @JvmField
    var gestureDetector: GestureDetector? = null
    /**
     * Zero-based index into suraNamesList, which updateSuraName reads at
     * suraNamesList[suraNumber]. In sura mode it also becomes selectedIndex, and the audio folders
     * use selectedIndex + 1.
     */
    var suraNumber = 0
    var ayahCount = 0
    var fontSizeIndicator: View? = null
    var drawerBinding: FifteenLineDrawerBinding? = null
    var targetAyahNumber = 0
    var isSuraMode = false
    var isFromLastSeen = false
    var audioStartPosition = 0
    /**
     * Comes from the navigation arguments. When it is true, onPause stops the audio service before
     * the fragment pauses.
     */
    var stopAudioOnPause = false
    var hasTargetPosition = false
    /**
     * Set when restoreLastPosition restarts audio from a saved position. It makes
     * playSelectedAudio skip the resume shortcut that follows a true result from toggleAudio.
     */
    var restartAudio = false
    /**
     * True while a list rebuild or position restore is under way. While it is set, updateFontSize
     * stores the new size but does not apply it to the text. Helpers reach it as
     * isProgrammaticScroll.
     */
    var isListUpdating = false
    var quranPages: ArrayList<Any>? = null
    var restoreAudioLastSeen = false
    /**
     * Copied from args.isAudioLastSeen. When it is true, onStop writes no reading last-seen model,
     * but saveAudioLastSeen still runs.
     */
    var skipLastSeenSave = false
    /**
     * Font size step in 0..maxFontSize. Every rebuild writes it to each page and to each of that
     * page's aya items.
     */
    var fontSize = 0
    var isLoaded = false
    var isParaAudioPlaying = false
    var isNightMode = false
    /**
     * Created on the main looper in initContent. Until then it is null, so startAutoScroll posts
     * nothing.
     */
    var autoScrollHandler: Handler? = null
    @JvmField
    var isAutoScrolling = false
    var isToolbarCollapsed = false
    var bluetoothDialog: BottomSheetDialog? = null
    var drawerDialog: BottomSheetDialog? = null

    val args: FifteenLineDisplayFragmentArgs by navArgs()

    /**
     * Auto-scroll speed from 1 to 5. autoScrollRunnable turns it into pixels per tick, and
     * defaultFontSize turns it into the drawer option value.
     */
    var scrollSpeed = 5

    val quranViewModel: QuranAllDataViewModel by activityViewModels()
    /**
     * The adapter is built by lazy on first access and kept for the fragment's life. It is typed
     * nullable, but the initializer always returns an instance.
     */
    val paragraphAdapter: ParagraphAdapter? by lazy { ParagraphAdapter(this) }
    val chapterDataHolder: ChapterDataHolder by lazy { ChapterDataHolder() }

    var paraName = ""
    var paraSecondName = ""
    var suraName = ""
    var suraSecondName = ""

    val diComponent: DIComponent by lazy { DIComponent() }

    var downloadIndex = -1
    var currentAyahIndex = -1
    var previousAyahIndex = -1
    var audioPath = ""

    /**
     * Scoped to the activity, so fragments of the same activity share one instance. Its factory
     * comes from FifteenLineAction.
     */
    val downAudioViewModel: DownAudioViewModel by activityViewModels(
        factoryProducer = { FifteenLineAction(14, this).invoke() as ViewModelProvider.Factory }
    )
    val appDialog: AppDialog by lazy { AppDialog() }
    val audioFileViewModel: AudioFileViewModel by viewModel()
    /**
     * Scoped to this fragment. initContent observes its audioUrls, isLoading and errorMessage,
     * which answer requestAudioUrls.
     */
    val audioUrlViewModel: AudioURLAPIViewModel by viewModels(
        factoryProducer = { FifteenLineAction(15, this).invoke() as ViewModelProvider.Factory }
    )

    /**
     * Folder key used for the audio paths. The literal "qari_shuraim" passed elsewhere in this
     * file is the same string.
     */
    val qariName = "qari_shuraim"
    val audioSource = "online"
    /**
     * Zero-based para or sura index that playback works on. A negative value means nothing is
     * selected, and playSelectedAudio then only shows a toast. initContent sets it to suraNumber
     * in sura mode and to paraNumber - 1 otherwise.
     */
    var selectedIndex = -1
    val audioTag = ""

    val bookmarkViewModel: QuranBookMViewModel by inject()
    val stateViewModel: StateViewModel by activityViewModels()

    /**
     * Top of the font size range. updateFontSize clamps to it and updateFontSizeIndicator divides
     * by it.
     */
    val maxFontSize = 4

    val selectionViewModel: SelectionViewModel by activityViewModels()

    /**
     * saveAudioLastSeen derives the saved audio position from this value and the service's current
     * index.
     */
    var lastPlayedIndex = -1

    val suraDownloadViewModel: SuraDownloadViewModel by activityViewModels()

    /**
     * Added in onResume and removed in onDestroyView.
     */
    val scrollListener = FifteenLineScrollListener(this, 1)

    /**
     * Runs on autoScrollHandler every 25 ms while isAutoScrolling is true, and each run scrolls
     * the list down by a step taken from scrollSpeed. At speed 5 the step is 4 px, about 160 px
     * per second. Speeds 1 and 2 both move 1 px, about 40 px per second.
     */
    val autoScrollRunnable = object : Runnable {
        override fun run() {
            val step = when (scrollSpeed) {
                1 -> 1
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                else -> 1
            }
            _binding!!.quranRecycler.scrollBy(0, step)
            // The runnable keeps the loop going by reposting itself. stopAutoScroll clears the
            // flag and removes any pending post, which ends the loop.
            if (isAutoScrolling) autoScrollHandler?.postDelayed(this, 25)
        }
    }

    init {
        // Activity Result contracts must be registered before the fragment is created, so this
        // registration sits in the initializer. The result goes to a
        // NotificationPermissionCallback.
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), NotificationPermissionCallback(this, 0))
    }

    /**
     * Launcher for a single permission, which helpers reach as permissionLauncher.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationPermissionCallback(this, 1))

    /**
     * Reads one int from the Preferences DataStore under the given key. first() suspends until the
     * first emission and then stops collecting. A null context, a null data store or a missing key
     * gives -1.
     */
    suspend fun getDownloadIDDataStore(context: Context?, key: String): Int {
        val preferenceKey = intPreferencesKey(key)
        val data = context?.dataStore?.data ?: return -1
        return data.map { preferences -> preferences[preferenceKey] ?: -1 }.first()
    }

    @JvmName("setAudioPlayingFn")
    fun setAudioPlaying(isPlaying: Boolean = false) {
        isAudioPlaying = isPlaying
        updatePlayButtonState(false, false)
    }

    /**
     * Returns all four auto-scroll option buttons to the plain text colour and one shared
     * background tint. updateDialogButtonColors calls it before it highlights the chosen option.
     */
    fun resetOptionButtons() {
        drawerBinding?.firstOptionButton?.setTextColor(requireContext().getColor(R.color.text_color))
        drawerBinding?.secondOptionButton?.setTextColor(requireContext().getColor(R.color.text_color))
        drawerBinding?.thirdOptionButton?.setTextColor(requireContext().getColor(R.color.text_color))
        drawerBinding?.fourthOptionButton?.setTextColor(requireContext().getColor(R.color.text_color))
        context?.let { ResourceColors.getColor(it, 2131034924) }?.let { color ->
            drawerBinding?.firstOptionButton?.backgroundTintList = ColorStateList.valueOf(color)
            drawerBinding?.secondOptionButton?.backgroundTintList = ColorStateList.valueOf(color)
            drawerBinding?.thirdOptionButton?.backgroundTintList = ColorStateList.valueOf(color)
            drawerBinding?.fourthOptionButton?.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Scrolls the list to where reading should start, then, if asked, restarts audio from a saved
     * position. It acts only when the fragment is started, the recycler is not computing layout
     * and the scroll state is idle (0). Otherwise it does nothing.
     */
    fun restoreLastPosition() {
        if (isFragmentStarted(this) && paragraphAdapter != null) {
            if (!_binding!!.quranRecycler.isComputingLayout && _binding!!.quranRecycler.scrollState == 0) {
                // post only queues the scroll tasks, so this flag is cleared again below before
                // any of them runs.
                isListUpdating = true
                val size = paragraphs?.size ?: 0
                // Opened from last seen: a saved position inside the list, such as 40 in a list of
                // 609, goes to ScrollTask together with the saved model. Otherwise a fallback
                // runnable is posted, but only if startPosition is below the list size.
                if (isFromLastSeen) {
                    val lastSeen = if (!isSuraMode) {
                        diComponent.quranPreferences().getParaLastSeen()
                    } else {
                        diComponent.quranPreferences().getSuraLastSeen()
                    }
                    if (lastSeen != null) {
                        val position = lastSeen.position
                        if (position in 0 until size) {
                            _binding!!.quranRecycler.post(ScrollTask(this, 15, lastSeen))
                        } else if (startPosition < size) {
                            _binding!!.quranRecycler.post(FifteenLineScrollRunnable(1, this))
                        }
                    } else if (startPosition < size) {
                        _binding!!.quranRecycler.post(FifteenLineScrollRunnable(2, this))
                    }
                } else if (!hasTargetPosition) {
                    if (startPosition < size) {
                        _binding!!.quranRecycler.post(ParaScrollTask(size, this))
                    }
                } else {
                    val position = startPosition
                    if (position in 0 until size) {
                        _binding!!.quranRecycler.post(FifteenLineScrollRunnable(3, this))
                    } else if (position < size) {
                        _binding!!.quranRecycler.post(FifteenLineScrollRunnable(4, this))
                    }
                }
                isListUpdating = false
                // The saved audio model of the current mode is read from JSON. Its audioPosition
                // becomes audioStartPosition, which playAudioList later passes to the service.
                if (restoreAudioLastSeen) {
                    var audioLastSeen: QuranLastSeenModel? = null
                    if (!isSuraMode) {
                        val json = diComponent.quranPreferences().preferences
                            .getString("fifteenline_para_audio_last_seen_model_key", null)
                        if (json != null) {
                            audioLastSeen = Gson().fromJson(json, QuranLastSeenModel::class.java)
                        }
                    } else {
                        val json = diComponent.quranPreferences().preferences
                            .getString("fifteenline_sura_audio_last_seen_model_key", null)
                        if (json != null) {
                            audioLastSeen = Gson().fromJson(json, QuranLastSeenModel::class.java)
                        }
                    }
                    if (audioLastSeen != null) {
                        audioStartPosition = audioLastSeen.audioPosition
                        // Pausing first and setting restartAudio makes playSelectedAudio skip the
                        // resume shortcut that toggleAudio would otherwise take.
                        audioService?.pause()
                        restartAudio = true
                        playSelectedAudio()
                    }
                }
            }
        }
    }

    /**
     * Redraws the pages with a new audio-playing flag. With scrollToAudio false, it first notes
     * the first visible item and its y offset so that ScrollTask2 can put the list back where it
     * was. With scrollToAudio true, ScrollTask 13 gets the new list instead.
     */
    fun updateAudioPlayingState(
        isPlaying: Boolean,
        scrollToAudio: Boolean,
    ) {
        var firstPosition: Int? = null
        var topOffset = 0
        if (!scrollToAudio) {
            val layoutManager = _binding!!.quranRecycler.layoutManager as? LinearLayoutManager
            firstPosition = layoutManager?.findFirstVisibleItemPosition()
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, and the offset
            // then stays 0.
            if (firstPosition != null && firstPosition != -1) {
                val view = layoutManager?.findViewByPosition(firstPosition)
                topOffset = (view?.y ?: 0f).toInt()
            }
        }

        updateAudioPlayUi(isPlaying)
        // Each page is copied, and the flags, font size and night mode are set on the copy and on
        // each of its aya items. submitList therefore receives a new list instance.
        val newParagraphs = paragraphs?.map { paragraph ->
            paragraph.copy().also { copied ->
                copied.isAudioPlaying = isPlaying
                copied.textSize = fontSize
                copied.isNightMode = isNightMode
                for (ayahItem in copied.ayahs) {
                    ayahItem.isAudioPlaying = isPlaying
                    ayahItem.textSize = fontSize
                    ayahItem.isNightMode = isNightMode
                }
            }
        }

        // Only a list of exactly 609 items on a started fragment is submitted. Any other size
        // leaves the adapter showing the old list.
        if (!newParagraphs.isNullOrEmpty() && newParagraphs.size == 609 && isFragmentStarted(this)) {
            if (scrollToAudio) {
                paragraphAdapter?.submitList(
                    newParagraphs,
                    ScrollTask(this, 13, newParagraphs)
                )
            } else {
                isListUpdating = true
                paragraphAdapter?.submitList(
                    newParagraphs,
                    ScrollTask2(this, newParagraphs, firstPosition, topOffset, 1)
                )
            }
        }
    }

    /**
     * The same rebuild as updateAudioPlayingState, for night mode. It always keeps the first
     * visible item and its offset.
     */
    fun updateNightMode(
        nightMode: Boolean,
    ) {
        var topOffset = 0
        val layoutManager = _binding!!.quranRecycler.layoutManager as? LinearLayoutManager
        val firstPosition: Int? = layoutManager?.findFirstVisibleItemPosition()
        if (firstPosition != null && firstPosition != -1) {
            val view = layoutManager?.findViewByPosition(firstPosition)
            topOffset = (view?.y ?: 0f).toInt()
        }
        // updateNightModeButtons reads the isNightMode field, not the nightMode argument, so the
        // drawer buttons follow whatever the field holds when this runs.
        updateNightModeButtons()
        val newParagraphs = paragraphs?.map { paragraph ->
            paragraph.copy().also { copied ->
                copied.isNightMode = nightMode
                copied.textSize = fontSize
                for (ayahItem in copied.ayahs) {
                    ayahItem.isNightMode = nightMode
                    ayahItem.textSize = fontSize
                }
            }
        }

        if (!newParagraphs.isNullOrEmpty() && newParagraphs.size == 609 && isFragmentStarted(this)) {
            isListUpdating = true
            paragraphAdapter?.submitList(
                newParagraphs,
                ScrollTask2(this, newParagraphs, firstPosition, topOffset, 0)
            )
        }
    }

    /**
     * Copies the name, second name and aya count of the sura at suraNumber, but only once the list
     * holds 114 entries. Before that, the fields keep their current values.
     */
    fun updateSuraName() {
        if (
            suraNumber >= 0 &&
            this::suraNamesList.isInitialized &&
            suraNamesList.isNotEmpty() &&
            suraNamesList.size == 114
        ) {
            Log.d(
                "quranparagraph",
                "updateParaSuraName: Inside Fun SuraNumber = $suraNumber "
            )
            suraName = suraNamesList[suraNumber].name
            suraSecondName = suraNamesList[suraNumber].secondName
            ayahCount = suraNamesList[suraNumber].ayahCount
        }
    }

    /**
     * The early return stops a second call from queueing the runnable twice, which would double
     * the scroll speed.
     */
    fun startAutoScroll() {
        if (isAutoScrolling) return
        isAutoScrolling = true
        Log.d("collapseT", "Inside StartAutoScroll = $isToolbarCollapsed = AutoScroll = true")
        autoScrollHandler?.post(autoScrollRunnable)
    }

    /**
     * Starts, pauses or resumes audio for selectedIndex. Local files are used when every folder
     * needed is complete, and incomplete folders are deleted. Otherwise the network path either
     * lists the cache folder (with a valid session) or asks the server for URLs.
     */
    fun playSelectedAudio() {
        val index = selectedIndex
        if (index >= 0) {
            if (isSuraMode) {
                // In sura mode the folder is the qari directory plus selectedIndex + 1. For
                // example, selectedIndex 0 uses folder "1" and the zip "1.zip" beside it.
                val suraDir =
                    File(getQariAudioDirectory(context, "qari_shuraim") + (selectedIndex + 1))
                val suraZipFile =
                    File(getQariAudioDirectory(context, "qari_shuraim") + (selectedIndex + 1) + ".zip")

                if (suraDir.exists() && suraDir.isDirectory) {
                    val fileCount = suraDir.listFiles()?.size ?: 0
                    // The folder counts as complete only when it holds exactly ayahCount files.
                    // Any other count falls through to the deletion below.
                    if (fileCount == ayahCount) {
                        // toggleAudio returns true only when the same item was paused inside a
                        // player that still has state, so the service simply resumes.
                        if (toggleAudio(selectedIndex) && !restartAudio) {
                            Log.d("restoreAudio", "restoreQuranAudioLastSeen: 5 = $isAudioPlaying")
                            audioService?.resume()
                            return
                        }
                        Log.d("restoreAudio", "restoreQuranAudioLastSeen: 6 = $isAudioPlaying")
                        // If toggleAudio has just paused playback, isAudioPlaying is false here
                        // and nothing more happens.
                        if (isAudioPlaying) {
                            if (canResumeAudio()) {
                                audioService?.resume()
                                return
                            }
                            Log.d("restoreAudio", "restoreQuranAudioLastSeen: 9 = $isAudioPlaying")
                            val currentSuraNumber = selectedIndex + 1
                            val suraFileCount = suraDir.listFiles()?.size ?: 0
                            val path = getQariAudioDirectory(context, "qari_shuraim").toString()
                            // When the player cannot resume, the folder's files are listed in name
                            // order and played from the first.
                            getOfflineSuraURLsByFolder(currentSuraNumber, suraFileCount, path)
                        }
                        return
                    }
                    // Incomplete download: remove the folder and its zip
                    audioFileViewModel.deleteFile(suraDir)
                    if (suraZipFile.exists()) {
                        audioFileViewModel.deleteFile(suraZipFile)
                    }
                }

                // Without a connection the play state is reset and a toast is shown, and
                // toggleAudio is not reached.
                if (!diComponent.networkMonitor().isConnected()) {
                    if (isAudioPlaying) setAudioPlaying()
                    showToast(context, getString(R.string.no_internet_connection))
                    return
                }
                if (toggleAudio(selectedIndex) && !restartAudio) {
                    Log.d("audioService", "Resume Called")
                    audioService?.resume()
                } else {
                    if (!isAudioPlaying) return
                    if (!canResumeAudio()) {
                        // With a valid session the cache folder is listed and observer action 4
                        // receives the paths. Without one, an AudioURLsRequest is stored and a URL
                        // request starts, which the audioUrls observer answers.
                        val allowed = isSessionAllowed
                        if (allowed) {
                            Log.d("audioService", "isSessionAllowed = $allowed")
                            getSuraCacheURLsByFolder(
                                selectedIndex + 1,
                                qariName,
                                FifteenLineObserverAction(4, this)
                            )
                            return
                        }
                        val suraList = listOf(selectedIndex + 1)
                        audioUrlsRequest = AudioURLsRequest(suraList, audioSource, qariName)
                        audioUrlViewModel.requestAudioUrls(true)
                        return
                    }
                    audioService?.resume()
                }
            } else {
                // Para mode needs, for every sura in the para's list, a folder holding as many
                // files as that sura's ayahCount in suraNamesList.
                val path = getQariAudioDirectory(context, "qari_shuraim")

                if (path != null && suraNamesList.size == 114) {
                    val paraSuraLists = chapterDataHolder.paraSuraLists

                    if (!paraSuraLists.isNullOrEmpty() && index < paraSuraLists.size) {
                        var allDownloaded = true

                        // Sura numbers are one-based, so sura suraNo is read at
                        // suraNamesList[suraNo - 1]. The loop stops at the first folder that fails
                        // the check.
                        for (suraNo in paraSuraLists[index]) {
                            val suraDir = File(path + suraNo)
                            if (!suraDir.exists() || !suraDir.isDirectory) {
                                allDownloaded = false
                                break
                            }
                            val fileCount = suraDir.listFiles()?.size ?: 0
                            val sura = suraNamesList.getOrNull(suraNo - 1)
                            if (sura == null) {
                                allDownloaded = false
                                break
                            }
                            // A folder with the wrong file count is deleted. A missing folder or a
                            // missing sura entry only ends the check.
                            if (fileCount != sura.ayahCount) {
                                allDownloaded = false
                                audioFileViewModel.deleteFile(suraDir)
                                break
                            }
                        }

                        if (allDownloaded) {
                            if (toggleAudio(selectedIndex) && !restartAudio) {
                                Log.d("audioService", "Resume Called")
                                audioService?.resume()
                                return
                            }
                            if (isAudioPlaying) {
                                if (canResumeAudio()) {
                                    audioService?.resume()
                                    return
                                }
                                val paraIndex = selectedIndex
                                val qariPath = getQariAudioDirectory(context, "qari_shuraim").toString()
                                getOfflineParaURLsByFolder(paraIndex, qariPath)
                            }
                            return
                        }
                    }
                }

                // The same network fallback as sura mode, but the cache listing and the URL
                // request cover every sura in paraSuraLists[selectedIndex].
                if (!diComponent.networkMonitor().isConnected()) {
                    if (isAudioPlaying) setAudioPlaying()
                    showToast(context, getString(R.string.no_internet_connection))
                    return
                }
                if (toggleAudio(selectedIndex) && !restartAudio) {
                    Log.d("audioService", "Resume Called")
                    audioService?.resume()
                } else {
                    if (!isAudioPlaying) return
                    if (!canResumeAudio()) {
                        if (!chapterDataHolder.paraSuraLists.isNullOrEmpty()) {
                            val allowed = isSessionAllowed
                            if (allowed) {
                                Log.d("audioService", "isSessionAllowed = $allowed")
                                val suraList = chapterDataHolder.paraSuraLists!![selectedIndex]
                                getParaCacheURLsByFolder(
                                    suraList,
                                    qariName,
                                    FifteenLineObserverAction(5, this)
                                )
                                return
                            }
                            val suraList = chapterDataHolder.paraSuraLists!![selectedIndex]
                            audioUrlsRequest = AudioURLsRequest(suraList, audioSource, qariName)
                            audioUrlViewModel.requestAudioUrls(true)
                            return
                        }
                        // Reached only when paraSuraLists is null or empty.
                        showToast(context, getString(R.string.no_para_is_selected_please_select_para_to_play_audio))
                        return
                    }
                    audioService?.resume()
                }
            }
        } else {
            // Reached when selectedIndex is negative, in either mode.
            showToast(
                context,
                requireContext().getString(R.string.no_para_is_selected_please_select_sura_to_play_audio)
            )
        }
    }

    /**
     * Lists the sura folder on the IO dispatcher, sorted by file name in string order, and keeps
     * the first fileCount paths. It then plays them from index 0 on the main thread. A missing
     * folder gives an empty list, which is still passed to playAudioList.
     */
    fun getOfflineSuraURLsByFolder(suraNo: Int, fileCount: Int, path: String) {
        if (suraOfflineURLsJob?.isActive == true) {
            suraOfflineURLsJob?.cancel("suraOfflineURLsJob")
        }
        suraOfflineURLsJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val urls = withContext(Dispatchers.IO) {
                File(path + suraNo).listFiles()
                    ?.sortedBy { it.name }
                    ?.take(fileCount)
                    ?.map { it.absolutePath }
                    .orEmpty()
            }
            playAudioList(0, urls)
        }
    }

    /**
     * Works like getOfflineSuraURLsByFolder, but builds the folder from the qari name, keeps every
     * file and hands the paths to onUrlsReady instead of playing them.
     */
    fun getSuraCacheURLsByFolder(suraNo: Int, qari: String, onUrlsReady: (List<String>) -> Unit) {
        if (suraCacheJob?.isActive == true) {
            suraCacheJob?.cancel("suraCacheJob")
        }
        suraCacheJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val urls = withContext(Dispatchers.IO) {
                File(getQariAudioDirectory(context, qari) + suraNo).listFiles()
                    ?.sortedBy { it.name }
                    ?.map { it.absolutePath }
                    .orEmpty()
            }
            onUrlsReady(urls)
        }
    }

    /**
     * Joins the sorted files of each sura in the para, in the order paraSuraLists gives the suras.
     * An index outside that list gives no paths at all.
     */
    fun getOfflineParaURLsByFolder(paraIndex: Int, path: String) {
        if (paraOfflineURLsJob?.isActive == true) {
            paraOfflineURLsJob?.cancel("paraOfflineURLsJob")
        }
        paraOfflineURLsJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val urls = withContext(Dispatchers.IO) {
                chapterDataHolder.paraSuraLists?.getOrNull(paraIndex).orEmpty().flatMap { suraNo ->
                    File(path + suraNo).listFiles()
                        ?.sortedBy { it.name }
                        ?.map { it.absolutePath }
                        .orEmpty()
                }
            }
            playAudioList(0, urls)
        }
    }

    /**
     * Para version of getSuraCacheURLsByFolder: it joins the sorted files of each sura in
     * suraList, in list order.
     */
    fun getParaCacheURLsByFolder(suraList: List<Int>, qari: String, onUrlsReady: (List<String>) -> Unit) {
        if (paraCacheJob?.isActive == true) {
            paraCacheJob?.cancel("paraCacheJob")
        }
        paraCacheJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val urls = withContext(Dispatchers.IO) {
                suraList.flatMap { suraNo ->
                    File(getQariAudioDirectory(context, qari) + suraNo).listFiles()
                        ?.sortedBy { it.name }
                        ?.map { it.absolutePath }
                        .orEmpty()
                }
            }
            onUrlsReady(urls)
        }
    }

    /**
     * Works even when no scroll is running, because removing a runnable that is not queued has no
     * effect.
     */
    fun stopAutoScroll() {
        isAutoScrolling = false
        autoScrollHandler?.removeCallbacks(autoScrollRunnable)
    }

    /**
     * Applies a new text size to every page while keeping the reader's place. The size is saved to
     * preferences only when it differs from the first adapter item's size. For example, if the
     * items are at 2 and this is called with 3, the size is saved, the list rebuilt and
     * ScrollTask2 restores the old top item.
     */
    fun updateArabicTextSize(textSize: Int) {
        if (isFragmentStarted(this) && !_binding!!.quranRecycler.isComputingLayout && _binding!!.quranRecycler.scrollState == 0) {
            val listSizeNotNull = (paragraphs?.size ?: 0) > 0
            if (listSizeNotNull) {
                val isSameTextSize =
                    paragraphAdapter?.currentList?.get(0)?.textSize == textSize

                if (!isSameTextSize) {
                    val editor = diComponent.quranPreferences().preferences.edit()
                    editor.putInt("quran_arabic_text_size_key", textSize)
                    editor.apply()

                    Log.d(
                        "quranParagraph",
                        "updateArabicTextSize: Arabic TextSize = $textSize "
                    )
                    var topOffset = 0

                    val layoutManager = _binding!!.quranRecycler.layoutManager as? LinearLayoutManager
                    val firstPosition: Int? = layoutManager?.findFirstVisibleItemPosition()

                    if (firstPosition != null && firstPosition != -1) {
                        val view = layoutManager?.findViewByPosition(firstPosition)
                        topOffset = (view?.y ?: 0f).toInt()
                    }

                    fontSize = textSize
                    val newParagraphs = paragraphs?.map { paragraph ->
                        paragraph.copy().also { copied ->
                            copied.textSize = textSize
                            // Pages here take isParaAudioPlaying, whereas updateAudioPlayingState
                            // uses its own argument.
                            copied.isAudioPlaying = isParaAudioPlaying
                            for (ayahItem in copied.ayahs) {
                                ayahItem.isAudioPlaying = isParaAudioPlaying
                                ayahItem.textSize = textSize
                            }
                        }
                    }

                    if (!newParagraphs.isNullOrEmpty() && paragraphAdapter != null &&
                        newParagraphs.size == 609 && isFragmentStarted(this)
                    ) {
                        isListUpdating = true
                        paragraphAdapter?.submitList(
                            newParagraphs,
                            ScrollTask2(this, newParagraphs, firstPosition, topOffset, 4)
                        )
                    }
                }
            }
        } else {
            Log.d("quranparagraph", "updateArabicTextSize: Recycler Still Computing")
        }
    }

    /**
     * Updates the selection and the playing state. It returns true only in the resume case: same
     * index, not playing, service state above 0 and the service's currentIndex equal to index. For
     * example, if item 2 is paused, a call with 2 sets isAudioPlaying and returns true without
     * redrawing the button. A different index pauses the current audio, selects the new one and
     * returns false.
     */
    fun toggleAudio(
        index: Int,
    ): Boolean {
        if (selectedIndex == index) {
            if (isAudioPlaying) {
                audioService?.pause()
                isAudioPlaying = false
            } else {
                isAudioPlaying = true
                val playbackState = audioService?.getPlaybackState()
                if (playbackState != null && playbackState > 0) {
                    if (audioService?.currentIndex == index) {
                        return true
                    }
                }
            }
        } else {
            if (isAudioPlaying) audioService?.pause()
            selectedIndex = index
            isAudioPlaying = true
        }
        // The loader is shown while playing and hidden when paused.
        if (isAudioPlaying) updatePlayButtonState(true) else updatePlayButtonState()

        return false
    }

    /**
     * Moves the font size by delta, redraws the indicator and, unless a list update is running,
     * applies the size to the pages. For example, fontSize 2 with delta -1 gives 1 and calls
     * updateArabicTextSize(1).
     */
    fun updateFontSize(
        delta: Int, indicatorLayout: FrameLayout
    ) {
        // The size is kept within 0..maxFontSize. For example, fontSize 4 with delta +1 stays 4, so
        // nothing below runs.
        val clampedFontSize: Int = (fontSize + delta).coerceIn(0, maxFontSize)
        if (clampedFontSize != fontSize) {
            fontSize = clampedFontSize
            Log.d("fontSize", "updateFontSize: FontSize = $clampedFontSize = $clampedFontSize")
            updateFontSizeIndicator(fontSize, indicatorLayout)
            if (isListUpdating) return

            // Each value in range calls updateArabicTextSize with itself. After clamping, no other
            // value can reach here.
            when (fontSize) {
                0 -> {
                    updateArabicTextSize(0)
                }

                1 -> {
                    updateArabicTextSize(1)
                }

                2 -> {
                    updateArabicTextSize(2)
                }

                3 -> {
                    updateArabicTextSize(3)
                }

                4 -> {
                    updateArabicTextSize(4)
                }
            }
        }
    }

    /**
     * Gives the button for the current mode bg_color text and a divider stroke, and the other
     * button bottom_nav_bg text and a white stroke. Both keep a white background. Without a
     * context or a drawer binding it does nothing.
     */
    fun updateNightModeButtons() {
        val context = context ?: return
        val drawer = drawerBinding ?: return

        if (isNightMode) {
            drawer.nightModeButton?.backgroundTintList =
                ColorStateList.valueOf(ResourceColors.getColor(context, R.color.white))
            drawer.nightModeButton?.setTextColor(ResourceColors.getColor(context, R.color.bg_color))
            drawer.nightModeButton?.strokeColor =
                ColorStateList.valueOf(ResourceColors.getColor(context, R.color.divider_color))

            drawer.dayModeButton?.backgroundTintList =
                ColorStateList.valueOf(ResourceColors.getColor(context, R.color.white))
            drawer.dayModeButton?.setTextColor(ResourceColors.getColor(context, R.color.bottom_nav_bg))
            drawer.dayModeButton?.strokeColor =
                ColorStateList.valueOf(ResourceColors.getColor(context, R.color.white))
        } else {
            drawer.dayModeButton?.backgroundTintList =
                ColorStateList.valueOf(ResourceColors.getColor(context, R.color.white))
            drawer.dayModeButton?.setTextColor(ResourceColors.getColor(context, R.color.bg_color))
            drawer.dayModeButton?.strokeColor =
                ColorStateList.valueOf(ResourceColors.getColor(context, R.color.divider_color))

            drawer.nightModeButton?.backgroundTintList =
                ColorStateList.valueOf(ResourceColors.getColor(context, R.color.white))
            drawer.nightModeButton?.setTextColor(ResourceColors.getColor(context, R.color.bottom_nav_bg))
            drawer.nightModeButton?.strokeColor =
                ColorStateList.valueOf(ResourceColors.getColor(context, R.color.white))
        }
    }

    override fun onPause() {
        // The stop happens before super.onPause, while the fragment is still resumed.
        if (stopAudioOnPause) {
            audioService?.stop(true)
        }
        super.onPause()
    }

    /**
     * Sets the size text and animates the indicator's width toward size / maxFontSize of the
     * layout width over 250 ms. For example, size 2 in a 400 px layout gives 200 px, and size 0
     * gives 0.
     */
    fun updateFontSizeIndicator(
        size: Int, indicatorLayout: FrameLayout
    ) {
        val fontSizeText: TextView? = drawerBinding?.fontSizeText
        fontSizeText?.text = size.toString()

        val layoutWidth = indicatorLayout.width
        val newWidth = ((size.toFloat() / maxFontSize) * layoutWidth).toInt()

        fontSizeIndicator?.let { line ->
            val params = line.layoutParams
            params?.let {
                val animator = ValueAnimator.ofInt(params.width, newWidth).apply {
                    duration = 250
                    interpolator = AccelerateDecelerateInterpolator()
                }
                animator.addUpdateListener {
                    params.width = it.animatedValue as Int
                    fontSizeIndicator?.layoutParams = params
                }
                animator.start()
            }
        }
    }

    /**
     * Releases what initContent built. It stops auto-scroll, dismisses the dialogs, removes
     * observers, cancels the listing jobs, detaches the adapter, empties the lists and clears the
     * view pool, then marks the screen as not loaded.
     */
    override fun onDestroy() {
        Log.d("quranParagraph", "CancelCoroutine = Entered")
        stopAutoScroll()
        bluetoothDialog?.let {
            if (it.isShowing) it.dismiss()
            bluetoothDialog = null
        }

        gestureDetector = null
        fontSizeIndicator = null
        drawerDialog?.let {
            if (it.isShowing) it.dismiss()
            drawerDialog = null
        }
        downloadIndex = -1
        bookmarkViewModel.bookmarks.removeObservers(this)
        diComponent.downloadStatus.value.status.removeObservers(this)
        audioUrlsRequest = null
        isSessionAllowed = false

        if (suraCacheJob?.isActive == true) {
            suraCacheJob?.cancel("suraCacheJob")
        }
        if (suraOfflineURLsJob?.isActive == true) {
            suraOfflineURLsJob?.cancel("suraOfflineURLsJob")
        }
        if (paraCacheJob?.isActive == true) {
            paraCacheJob?.cancel("paraCacheJob")
        }
        if (paraOfflineURLsJob?.isActive == true) {
            paraOfflineURLsJob?.cancel("paraOfflineURLsJob")
        }

        // The adapter is detached from the recycler before the lists it shows are emptied.
        _binding?.quranRecycler?.adapter = null
        drawerBinding = null
        if (this::suraNamesList.isInitialized && suraNamesList.isNotEmpty()) {
            suraNamesList.clear()
        }
        paragraphs?.takeIf { it.isNotEmpty() }?.apply {
            clear()
            paragraphs = null
        }

        quranPages?.takeIf { it.isNotEmpty() }?.run {
            clear()
            quranPages = null
        }

        viewPool?.clear()

        isLoaded = false
        super.onDestroy()
    }

    /**
     * Sets the shared isAudioPlaying value, the drawer's play icon, the page number colour and the
     * back and settings tints. If the context is gone, it returns before the settings tint is
     * applied.
     */
    fun updateAudioPlayUi(
        isPlaying: Boolean
    ) {
        val iconColor: Int?
        if (isPlaying) {
            stateViewModel.isAudioPlaying.value = true
            drawerBinding?.drawerAudioPlayIcon?.setImageResource(R.drawable.pause_icon)
            _binding!!.pageNumberText.setTextColor(requireContext().getColor(R.color.success))
            iconColor = context?.let { ResourceColors.getColor(it, R.color.success) }
            if (iconColor == null) return
            _binding!!.quranBackPress.imageTintList = ColorStateList.valueOf(iconColor)
        } else {
            stateViewModel.isAudioPlaying.value = false
            drawerBinding?.drawerAudioPlayIcon?.setImageResource(R.drawable.play_icon)
            _binding!!.pageNumberText.setTextColor(requireContext().getColor(R.color.text_color))
            context?.let { ResourceColors.getColor(it, R.color.skip_prev_audio_icon_color) }?.let { backColor ->
                _binding!!.quranBackPress.imageTintList = ColorStateList.valueOf(backColor)
            }
            iconColor = context?.let { ResourceColors.getColor(it, R.color.text_color) }
            if (iconColor == null) return
        }
        _binding!!.quranSettings.imageTintList = ColorStateList.valueOf(iconColor)
    }

    /**
     * Saves the first visible item and its offset as last seen for the current mode, and records
     * which feature was seen last. It then saves the audio position and only after that calls
     * super.onStop. Auto-scroll stops afterwards, and the drawer's button goes back to play.
     */
    override fun onStop() {
        val layoutManager = _binding!!.quranRecycler.layoutManager as? LinearLayoutManager
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition()
        if (firstVisiblePosition != null && firstVisiblePosition != -1) {
            val view = layoutManager.findViewByPosition(firstVisiblePosition)
            // The offset is the view's y position, which is truncated to an int when stored.
            val firstVisibleOffset = view?.y ?: 0f
            if (!skipLastSeenSave) {
                if (isSuraMode) {
                    val lastSeenModel = QuranLastSeenModel(
                        firstVisiblePosition, suraName, suraSecondName,
                        paraNumber, suraNumber, firstVisibleOffset.toInt(), ayahCount = ayahCount
                    )
                    diComponent.quranPreferences().preferences.edit().putString(
                        "fifteenline_sura_last_seen_model_key",
                        Gson().toJson(lastSeenModel)
                    ).apply()

                    diComponent.quranPreferences().setLastSeenFeature(
                        QuranLastSeenFeature.FIFTEEN_LINE_SURA
                    )
                } else {
                    val lastSeenModel = QuranLastSeenModel(
                        firstVisiblePosition, paraName, paraSecondName,
                        paraNumber, suraNumber, firstVisibleOffset.toInt(), ayahCount = ayahCount
                    )
                    diComponent.quranPreferences().preferences.edit().putString(
                        "quran_last_seen_model_key",
                        Gson().toJson(lastSeenModel)
                    ).apply()

                    diComponent.quranPreferences().setLastSeenFeature(
                        QuranLastSeenFeature.FIFTEEN_LINE_PARA
                    )
                }
            }

            saveAudioLastSeen(
                firstVisiblePosition,
                firstVisibleOffset.toInt()
            )
        }

        super.onStop()
        stopAutoScroll()
        drawerBinding?.autoScrollPlayButton?.setImageResource(R.drawable.play_icon)
    }

    /**
     * Stores the audio position together with the reading place, under the audio key of the
     * current mode that restoreLastPosition reads. For example, currentIndex 0 with
     * lastPlayedIndex 4 saves 5, and currentIndex 3 with lastPlayedIndex 4 saves 4. A missing
     * service, a negative index or a result of 0 or less saves nothing.
     */
    private fun saveAudioLastSeen(
        firstVisiblePosition: Int,
        firstVisibleOffset: Int
    ) {
        val currentIndex: Int? = audioService?.currentIndex

        if (currentIndex == null || currentIndex < 0)
            return

        val audioPosition = if (currentIndex == 0) lastPlayedIndex + 1 else lastPlayedIndex

        if (audioPosition <= 0) return

        if (isSuraMode) {
            val lastSeenModel = QuranLastSeenModel(
                firstVisiblePosition,
                suraName,
                suraSecondName,
                paraNumber,
                suraNumber,
                firstVisibleOffset,
                ayahCount = ayahCount,
                audioPosition = audioPosition,
            )
            diComponent.quranPreferences().preferences.edit().putString(
                "fifteenline_sura_audio_last_seen_model_key",
                Gson().toJson(lastSeenModel)
            ).apply()
        } else {
            val lastSeenModel = QuranLastSeenModel(
                firstVisiblePosition,
                paraName,
                paraSecondName,
                paraNumber,
                suraNumber,
                firstVisibleOffset,
                ayahCount = ayahCount,
                audioPosition = audioPosition,
            )
            diComponent.quranPreferences().preferences.edit().putString(
                "fifteenline_para_audio_last_seen_model_key",
                Gson().toJson(lastSeenModel)
            ).apply()
        }
    }

    override fun onStart() {
        super.onStart()
        // Recomputed on each start. playSelectedAudio reads only this stored result.
        isSessionAllowed = isSessionValid()
    }

    override fun onResume() {
        super.onResume()
        // Removing the listener first keeps it from being added twice, since the fragment can
        // resume many times.
        _binding!!.quranRecycler.removeOnScrollListener(scrollListener)
        _binding!!.quranRecycler.addOnScrollListener(scrollListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding!!.quranRecycler.removeOnScrollListener(scrollListener)
    }

    /**
     * Sets up the screen once the binding exists. It builds the dialogs, the drawer and the
     * gesture detector, then the handler, the view pool and the fonts. It copies the navigation
     * arguments into fields before deriving selectedIndex, then installs the layout manager and
     * adapter, creates the audio folder, registers the observers and click handlers, and on API 33
     * and up asks about notifications.
     */
    override fun initContent() {
        audioStartPosition = 0
        lastPlayedIndex = -1

        bluetoothDialog = context?.let { BottomSheetDialog(it) }
        val view = layoutInflater.inflate(R.layout.bluetooth_disconnect_dialog, null, false)
        bluetoothDialog?.setContentView(view)

        view.findViewById<MaterialButton>(R.id.buttonOK).setOnClickListener(FifteenLineClickListener(this))

        // A single mutable long shared with AudioGestureListener, so the listener and its creator
        // see the same value.
        val lastTapTime = Ref.LongRef()
        drawerDialog = context?.let { BottomSheetDialog(it) }
        val drawerView = layoutInflater.inflate(R.layout.fifteen_line_view_drawer, null, false)
        drawerBinding = FifteenLineDrawerBinding.bind(drawerView)

        drawerBinding?.root?.let { root ->
            drawerDialog?.setContentView(root)

            val fontSizeFrameLayout = drawerBinding!!.fontSizeFrameLayout
            // Posted, so ScrollTask 14 runs on a later main-loop pass and not during setup.
            fontSizeFrameLayout.post(
                ScrollTask(
                    this,
                    14,
                    fontSizeFrameLayout
                )
            )

            gestureDetector = GestureDetector(context, AudioGestureListener(this, lastTapTime, 1))

            if (isAutoScrolling) {
                drawerBinding?.autoScrollPlayButton?.setImageResource(R.drawable.pause_icon)
            } else {
                drawerBinding?.autoScrollPlayButton?.setImageResource(R.drawable.play_icon)
            }

            drawerBinding?.fontSizeLayout?.post(
                FifteenLineScrollRunnable(
                    0,
                    this
                )
            )

            // The font size buttons ignore repeat taps for 1000 ms. The drawer close and option
            // buttons ignore them for 500 ms.
            drawerBinding?.increaseFontSizeText?.setOnClickListener(DebouncedClickListener(1000L, FifteenLineAction(16, this)))
            drawerBinding?.decreaseFontSizeText?.setOnClickListener(DebouncedClickListener(1000L, FifteenLineAction(17, this)))
            drawerBinding?.closeDrawerIcon?.setOnClickListener(DebouncedClickListener(500L, FifteenLineAction(18, this)))

            drawerBinding?.firstOptionButton?.setOnClickListener(DebouncedClickListener(500L, FifteenLineAction(19, this)))
            drawerBinding?.secondOptionButton?.setOnClickListener(DebouncedClickListener(500L, FifteenLineAction(20, this)))
            drawerBinding?.thirdOptionButton?.setOnClickListener(DebouncedClickListener(500L, FifteenLineAction(21, this)))
            drawerBinding?.fourthOptionButton?.setOnClickListener(DebouncedClickListener(500L, FifteenLineAction(22, this)))
        }

        appDialog.attach(requireActivity())

        val looper = Looper.getMainLooper()
        autoScrollHandler = Handler(looper)

        viewPool = RecycledViewPool()

        arrowNextSMTFont =
            context?.applicationContext?.let {
                ResourceFonts.load(it, R.font.arrow_next_smt_font)
            }
        arrowBackSMTFont =
            context?.applicationContext?.let {
                ResourceFonts.load(it, R.font.arrow_back_smt_font)
            }

        _binding!!.loadingView.visibility = View.VISIBLE
        Log.d("TAG", "initData: ")
        paraName = args.paraName
        paraSecondName = args.paraSecondName
        paraNumber = args.paraNumber
        suraName = args.suraName
        suraSecondName = args.suraSecondName
        suraNumber = args.suraNumber
        ayahCount = args.ayahCount
        startPosition = args.position
        isSuraMode = args.isSura
        isFromLastSeen = args.isLastSeen
        stopAudioOnPause = args.stopAudioOnPause
        hasTargetPosition = args.hasTargetPosition
        targetAyahNumber = args.targetAyahNumber
        audioStartPosition = args.audioPosition
        restoreAudioLastSeen = args.isAudioLastSeen
        // One argument drives both flags. Opening from the audio last seen restores audio and also
        // keeps onStop from overwriting the reading last seen.
        skipLastSeenSave = args.isAudioLastSeen
        Log.d("quranParagraph", "onParaItemClick: = ${args.position}")
        // Sura mode keeps the zero-based sura index. Para mode turns paraNumber into an index, so
        // para 1 becomes 0.
        selectedIndex = if (isSuraMode) suraNumber else paraNumber - 1
        suraNamesList = ArrayList()
        paragraphs = ArrayList()
        quranPages = ArrayList()
        quranPages = chapterDataHolder.loadQuranPages()
        paraLinearLayoutManager = LinearLayoutManager(context)
        paraLinearLayoutManager.initialPrefetchItemCount = 3
        _binding!!.quranRecycler.layoutManager = paraLinearLayoutManager
        // PREVENT_WHEN_EMPTY holds back the recycler's saved scroll state until the adapter has
        // items.
        paragraphAdapter?.stateRestorationPolicy = androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        _binding!!.quranRecycler.adapter = paragraphAdapter
        _binding!!.quranRecycler.setItemViewCacheSize(3)
        val qariAudioPath = getQariAudioDirectory(context, qariName)
        audioDirectory = File(qariAudioPath)
        // The qari folder is created here so that the audio paths built under it point into an
        // existing directory.
        if (!audioDirectory!!.exists()) {
            audioDirectory?.mkdirs()
        }

        getShuraimAudioDirectory(context)

        _binding!!.audioBar.audioControlsLayout.visibility = View.VISIBLE
        _binding!!.audioBar.audioStatusView.visibility = View.GONE
        _binding!!.audioBar.audioNext.visibility = View.VISIBLE
        (_binding!!.audioBar.audioPrev as ImageView).visibility = View.VISIBLE

        // Observe the selected index
        selectionViewModel.selectedIndex.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(0, this))
        )
        // All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        bookmarkViewModel.bookmarks.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(1, this))
        )

        quranViewModel.paragraphList.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(2, this))
        )
        quranViewModel.suraNameList.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(3, this))
        )

        _binding!!.quranRecycler.setOnTouchListener(FifteenLineTouchListener(0, this))
        audioUrlViewModel.audioUrls.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(6, this))
        )
        audioUrlViewModel.isLoading.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(7, this))
        )
        audioUrlViewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(8, this))
        )
        quranViewModel.audioEvent.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(9, this))
        )
        downAudioViewModel.downloadProgress.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(10, this))
        )
        suraDownloadViewModel.downloadState.observe(
            viewLifecycleOwner,
            Observer(FifteenLineObserverAction(11, this))
        )

        _binding!!.quranBookmarkBackPress.single(500L, FifteenLineAction(0, this))
        _binding!!.quranBackPress.single(500L, FifteenLineAction(2, this))
        (_binding!!.footer.footerPlay as MaterialTextView).single(500L, FifteenLineAction(3, this))
        _binding!!.quranSettings.single(500L, FifteenLineAction(4, this))

        drawerBinding?.drawerAudioPlayIcon?.single(1000L, FifteenLineAction(5, this))
        drawerBinding?.nightModeButton?.single(1000L, FifteenLineAction(6, this))
        drawerBinding?.dayModeButton?.single(1000L, FifteenLineAction(7, this))
        drawerBinding?.autoScrollPlayButton?.single(500L, FifteenLineAction(8, this))

        (_binding!!.audioBar.audioPlay as ImageView).single(500L, FifteenLineAction(9, this))
        _binding!!.audioBar.audioNext.single(500L, FifteenLineAction(10, this))
        (_binding!!.audioBar.audioPrev as ImageView).single(500L, FifteenLineAction(1, this))

        // On API 33 and up, a dialog is shown when POST_NOTIFICATIONS is not granted (the check
        // returns anything but 0). Its text depends on whether the user has been asked before.
        if (Build.VERSION.SDK_INT >= 33) {
            val permissionContext = context
            if (permissionContext == null || PermissionChecks.checkSelfPermission(
                    permissionContext,
                    "android.permission.POST_NOTIFICATIONS"
                ) != 0
            ) {
                if (isNotificationPermissionAsked) {
                    appDialog.showDialog(
                        requireActivity(),
                        requireContext().getString(R.string.notification),
                        requireContext().getString(2131886258),
                        requireContext().getString(2131886702),
                        requireContext().getString(2131886187),
                        R.drawable.permis,
                        FifteenLineAction(11, this),
                        StartupAction(16)
                    )
                } else {
                    appDialog.showDialog(
                        requireActivity(),
                        requireContext().getString(R.string.notification),
                        requireContext().getString(R.string.please_allow_notification_to_receive_quran_playback_alerts),
                        requireContext().getString(R.string.allow),
                        requireContext().getString(R.string.later),
                        R.drawable.permis,
                        FifteenLineAction(12, this),
                        StartupAction(16)
                    )
                }
            }
        }

        logContentScreenEvent("quran_fifteen_line_display_screen")
    }

    /**
     * True only when the player is prepared and reports a playback state above 0.
     */
    fun canResumeAudio(): Boolean {
        if (isAudioPrepared) {
            val playbackState = audioService?.getPlaybackState()
            if (playbackState != null && playbackState > 0) {
                return true
            }
        }
        return false
    }

    /**
     * The session counts as valid when the end time is positive, the token is not empty and now is
     * at most 27 days after the end time (27*24*60*60*1000 = 2,332,800,000 ms). For example, an
     * end 26 days ago gives true and 28 days ago gives false. An end time in the future gives a
     * negative difference, which also gives true.
     */
    fun isSessionValid(): Boolean {
        val endTime = diComponent.sessionPreferences().getSessionTime()

        if (endTime > 0 && diComponent.sessionPreferences().getSessionToken().isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            val differenceMillis = currentTime - endTime

            val twentySevenDaysInMillis = 27 * 24 * 60 * 60 * 1000L

            if (differenceMillis <= twentySevenDaysInMillis) {
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Dismisses the bluetooth dialog first, then the drawer. When neither is showing, it shows a
     * toast instead.
     */
    fun handleBackPress() {
        if (bluetoothDialog?.isShowing == true) {
            bluetoothDialog?.dismiss()
        } else if (drawerDialog?.isShowing == true) {
            drawerDialog?.dismiss()
        } else {
            showToastAt(
                2131296730,
                this
            )
        }
    }

    fun launchAudioZipDownload(
        suraIndex: Int?, zipUrl: String
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            val downloadId = getDownloadIDDataStore(context, zipUrl)
            Log.d("downloadData", "launchAudioZipDownload: $suraIndex = $downloadId")
        }
    }

    /**
     * Starts the service on the given paths from startIndex, with audioStartPosition as the start
     * position inside an item. Without a service, nothing happens.
     */
    fun playAudioList(
        startIndex: Int, urls: List<String>
    ) {
        val service = audioService ?: return
        val appContext = context?.applicationContext
        val isSura = isSuraMode
        getQariDirectoryName(qariName)
        service.play(
            urls,
            appContext,
            startIndex,
            isSura,
            audioTag,
            audioStartPosition
        )
    }

    /**
     * The icons and footer text follow isAudioPlaying. Both spinners and the footer loader are
     * shown when either flag is set.
     */
    fun updatePlayButtonState(
        showLoader: Boolean = false, showDownloadLoader: Boolean = false
    ) {
        if (isAudioPlaying) {
            (_binding!!.audioBar.audioPlay as ImageView).setImageResource(R.drawable.icon_pause)
            (_binding!!.footer.footerPlay as MaterialTextView).text = getString(R.string.pause_audio)
        } else {
            (_binding!!.audioBar.audioPlay as ImageView).setImageResource(R.drawable.icon_play)
            (_binding!!.footer.footerPlay as MaterialTextView).text = getString(R.string.play_audio)
        }

        val visibility: Int
        if (!showLoader && !showDownloadLoader) {
            visibility = View.GONE
            (_binding!!.audioBar.audioProgress as ProgressBar).visibility = View.GONE
            (_binding!!.footer.footerProgress as ProgressBar).visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            (_binding!!.audioBar.audioProgress as ProgressBar).visibility = View.VISIBLE
            (_binding!!.footer.footerProgress as ProgressBar).visibility = View.VISIBLE
        }

        _binding!!.footer.footerLoading.visibility = visibility
    }

    // The reader's state under the names its callbacks, actions and tasks use.
    var currentItemIndex: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }
    val suraIndex get() = suraNumber
    var currentPosition: Int
        get() = startPosition
        set(value) {
            startPosition = value
        }
    var sectionCount = 0
    var isAudioActive: Boolean
        get() = isAudioPlaying
        set(value) {
            isAudioPlaying = value
        }
    var isResumePending = false
    var isAudioRequested = false
    @JvmField
    var isAutoScrollEnabled = false
    var isNotificationRationale: Boolean
        get() = isNotificationPermissionAsked
        set(value) {
            isNotificationPermissionAsked = value
        }
    var isProgrammaticScroll: Boolean
        get() = isListUpdating
        set(value) {
            isListUpdating = value
        }
    var arabicFontSize: Int
        get() = fontSize
        set(value) {
            fontSize = value
        }
    // Night mode of the pages; isNightMode is their script (Uthmani when set).
    var showTranslation = false
    var fileCount = 0
    var lastAudioIndex = -1
    var lastSeenPosition = 0
    var hasLastSeen: Boolean
        get() = restoreAudioLastSeen
        set(value) {
            restoreAudioLastSeen = value
        }
    var pendingParaIndex = -1
    var pendingSuraIndex = -1
    var selectedQari = ""
    // The auto-scroll speed option: 5, 10, 15 or 20, for scroll speeds 2 to 5.
    var defaultFontSize: Int
        get() = (scrollSpeed - 1) * 5
        set(value) {
            // Integer division inverts the getter. For example, 15 gives 15 / 5 + 1 = 4.
            scrollSpeed = value / 5 + 1
        }
    @Suppress("UNCHECKED_CAST")
    var paragraphItems: ArrayList<*>?
        get() = paragraphs
        set(value) {
            // Because of type erasure, the cast does not check element types, so any ArrayList is
            // accepted here.
            paragraphs = value as ArrayList<ParagraphItem>?
        }
    val koinManager get() = diComponent
    @JvmName("getKoinManagerFn")
    fun getKoinManager() = diComponent
    val dialogViewModel get() = appDialog
    val onlineViewModel get() = audioUrlViewModel
    /**
     * A new CacheUrlSource is built on every access.
     */
    val databaseViewModel get() = CacheUrlSource(downAudioViewModel, bookmarkViewModel)
    val sourceType get() = audioSource
    val qariFolder get() = qariName
    val binding2 get() = drawerBinding
    val audioDialog get() = drawerDialog
    val permissionLauncher get() = notificationPermissionLauncher
    val primaryTypeface get() = arrowNextSMTFont
    val secondaryTypeface get() = arrowBackSMTFont
    /**
     * Builds a pool and keeps it if none exists yet.
     */
    val sharedViewPool get() = viewPool ?: RecycledViewPool().also { viewPool = it }
    val preferencesRepository by lazy { PreferencesRepository() }
    /**
     * The para list is loaded once, on first access.
     */
    val downloadList: List<ParaDataModel>? by lazy { QuranRepository().getParaList() }
    val suraTransliteration get() = suraSecondName
    val paraSubtitle get() = paraSecondName
    val paraKey get() = paraName
    @JvmName("getAudioManagerFn")
    fun getAudioManager() = chapterDataHolder
    val audioManager get() = chapterDataHolder
    @JvmName("getParagraphAdapterFn")
    fun getParagraphAdapter() = paragraphAdapter
    @JvmName("setAudioActiveFn")
    fun setAudioActive(isPlaying: Boolean) = setAudioPlaying(isPlaying)
    /**
     * The reason is ignored and the call behaves like setAudioActive(isPlaying).
     */
    fun setAudioActive(isPlaying: Boolean, reason: Int) = setAudioPlaying(isPlaying)
    fun updatePlayPauseUi(playActive: Boolean, hardInit: Boolean) {
        isAudioPlaying = playActive
        // hardInit is passed on as showLoader, so a true value shows the spinners.
        updatePlayButtonState(hardInit)
    }
    fun isRecentlyViewed() = isSessionValid()
    fun restoreAudioPlayback() = playSelectedAudio()
    fun restoreScrollPosition() = restoreLastPosition()
    fun applyThemeColors() = resetOptionButtons()
    fun changeFontSize(delta: Int, indicatorLayout: FrameLayout) = updateFontSize(delta, indicatorLayout)
    fun animateFontSizeIndicator(size: Int, indicatorLayout: FrameLayout) = updateFontSizeIndicator(size, indicatorLayout)
    fun refreshParagraphListFlag(nightMode: Boolean) = updateNightMode(nightMode)
    fun dismissBottomSheet() = handleBackPress()
    fun shouldShowRationale(permission: String) = shouldShowRequestPermissionRationale(permission)

    /** Starts the zip download of a sura's audio into the qari folder. */
    fun launchAudioZipDownload(surahNumber: Int?, zipUrl: CharSequence?) {
        // Calls the top-level launcher that the import renames to startAudioZipDownload. A null
        // URL is passed on as null.
        viewLifecycleOwner.lifecycleScope.launch { startAudioZipDownload(surahNumber, zipUrl?.toString()) }
    }

    /** The page on top of the reader, shown in its title bar. */
    fun showPageNumber(position: Int) {
        // A null list or a position outside it leaves the title unchanged.
        val page = paragraphs?.getOrNull(position)?.pageNumber ?: return
        _binding?.pageNumberText?.text = getString(R.string.quran_page_number, page)
    }

    /**
     * Shows the pages again with the reader's night mode, script and font size, keeping the page on
     * top; on start-up the place to open at is restored once they are shown.
     */
    fun refreshParagraphList(nightMode: Boolean, startUp: Boolean) {
        showTranslation = nightMode
        val layoutManager = _binding?.quranRecycler?.layoutManager as? LinearLayoutManager
        val firstPosition = layoutManager?.findFirstVisibleItemPosition()
        // This uses the view's top rather than its y, and falls back to 0 when no view is found at
        // that position.
        val topOffset = firstPosition?.let { layoutManager.findViewByPosition(it)?.top } ?: 0
        val pages = paragraphs?.map { page ->
            page.copy().also {
                // darkMode carries the nightMode argument, while isNightMode keeps the field's
                // value.
                it.darkMode = nightMode
                it.isNightMode = isNightMode
                it.textSize = fontSize
                it.isAudioPlaying = isAudioPlaying
            }
        } ?: return
        isListUpdating = true
        // On startUp, the commit callback clears isListUpdating and then runs restoreLastPosition.
        // Otherwise ScrollTask2 puts back the page that was on top. Unlike the other rebuilds,
        // this one has no size check.
        paragraphAdapter?.submitList(
            pages,
            if (startUp) Runnable { isListUpdating = false; restoreLastPosition() }
            else ScrollTask2(this, pages, firstPosition, topOffset, 0)
        )
        _binding?.root?.setBackgroundColor(
            requireContext().getColor(if (nightMode) R.color.quran_background_night else R.color.quran_background)
        )
    }

    /** The day and night bookmark icon of the title bar. */
    fun updateBookmarkIcons(dayNight: Boolean) {
        // When dayNight is true the icon takes the accent tint, otherwise the on-primary tint.
        _binding?.quranBookmarkBackPress?.imageTintList =
            ColorStateList.valueOf(requireContext().getColor(if (dayNight) R.color.quran_accent else R.color.quran_on_primary))
    }

    /** The drawer's script buttons and the selected auto-scroll speed. */
    fun updateDialogButtonColors() {
        updateNightModeButtons()
        resetOptionButtons()
        // For example, scrollSpeed 3 gives 10 and highlights the second button. A value of 20 or
        // any other value, including 0 for speed 1, falls to the fourth button.
        val selected = when (defaultFontSize) {
            5 -> drawerBinding?.firstOptionButton
            10 -> drawerBinding?.secondOptionButton
            15 -> drawerBinding?.thirdOptionButton
            else -> drawerBinding?.fourthOptionButton
        }
        selected?.setTextColor(requireContext().getColor(R.color.white))
        selected?.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.customButtonBackground))
    }

    /** The dialog an aya tap opens: it bookmarks the aya at the reader's place. */
    val settingsDialog: BottomSheetDialog? by lazy {
        // Built on first access. If there is no context at that moment, it stays null, because
        // lazy keeps the first result.
        context?.let { context ->
            BottomSheetDialog(context).apply {
                setContentView(MaterialButton(context).apply {
                    text = getString(R.string.quran_bookmark_aya)
                    setOnClickListener(BookmarkClickListener(this@FifteenLineDisplayFragment))
                })
            }
        }
    }
}
