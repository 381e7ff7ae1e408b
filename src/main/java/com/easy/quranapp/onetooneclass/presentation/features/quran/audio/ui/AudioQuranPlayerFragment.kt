/*
 * Runs the recitation screen for one sura or one juz: initContent copies the navigation arguments
 * into fields, fills ayahList from the activity's full ayah list, and wires the views, observers
 * and a settings bottom sheet. The play button goes through fromSuraPlayClickFun. That method
 * resumes audio the bound QuranAudioPlayerService already holds, plays complete downloaded
 * folders, or builds an AudioURLsRequest. requestAudioUrls sends that request, first fetching an
 * App Check token when no valid session exists. A successful answer is played through
 * playAudioList, cached, and its zips are downloaded. Service state arrives through observers that
 * move the ayah text, seek bar and play icon, and onPause stores the last heard ayah. The many
 * aliases at the end let other classes reach the private state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import analytics.logAnalyticsEvent
import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import ayah.AyahItem
import app.ui.fragment.ViewBindingFragment
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.AudioFilesViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import com.easy.quranapp.onetooneclass.managers.koin.QuranManagerHolder
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.easy.quranapp.onetooneclass.utils.extentions.createAudioFolders
import com.easy.quranapp.onetooneclass.utils.extentions.dataStore
import com.easy.quranapp.onetooneclass.utils.extentions.getAudioFolderPath
import com.easy.quranapp.onetooneclass.utils.extentions.isSafe
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import com.easy.quranapp.onetooneclass.utils.extentions.toQariDisplayName
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.binding.AudioPlayerBinding
import com.easy.quranapp.onetooneclass.databinding.ProfileCardBinding
import app.ui.dialog.ConfirmDialogController
import download.SuraDownloadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listeners.SafeClickListener
import models.AudioLastSeenModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import quraninfo.JuzManagerHolder
import quraninfo.RepositoryHolder
import ixrerel.IxreRelViewModel
import sura.SuraInfo
import viewext.setSafeOnClickListener
import java.io.File
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import entity.AudioCacheEntry

class AudioQuranPlayerFragment : ViewBindingFragment<AudioPlayerBinding>(
    AudioPlayerBinding::inflate
) {

    /**
     * Read once, in initContent, into the plain fields below; after that only those fields are
     * used.
     */
    private val bindingArgs by navArgs<AudioQuranPlayerFragmentArgs>()

    /**
     * Shared with the activity; its suraData observer fills suraList and its hizbData observer
     * fills allAyahList.
     */
    private val quranViewModel by activityViewModels<QuranAllDataViewModel>()

    /**
     * juzSuraNumbers maps a 0-based juz index to the 1-based sura numbers it holds; getJuzNames
     * fills juzList.
     */
    val lazyJuzManager by lazy { JuzManagerHolder() }

    private val lazyQuranManager by lazy { QuranManagerHolder() }

    private val lazyRepository by lazy { RepositoryHolder() }

    /**
     * The request waiting to be sent. fromSuraPlayClickFun assigns it before getAudioURLs runs,
     * and requestAudioUrls and onAppCheckToken return early while it is null.
     */
    var audioUrlsRequest: AudioURLsRequest? = null
    /**
     * Each of these jobs is cancelled before a new one of its kind replaces it, so only the latest
     * click's work of that kind keeps running.
     */
    private var suraCacheJob: Job? = null
    private var suraOfflineJob: Job? = null
    @JvmField
    var isPlaying: Boolean = false
    private var isServiceConnected: Boolean = false
    private var ayaSwitchedFlag: Boolean = false
    private var typefaceRegular: Typeface? = null
    var audioService: QuranAudioPlayerService? = null
    private var typefaceBold: Typeface? = null
    private var juzDir: File? = null
    var juzList: ArrayList<Any?>? = null
    /**
     * Set by the secondaryData observer and dropped in onDestroyView.
     */
    private var player: androidx.media3.exoplayer.ExoPlayer? = null
    var suraList: ArrayList<SuraInfo>? = null
    private var paraCacheJob: Job? = null
    /**
     * Ayahs of the selected sura or juz only, filtered from allAyahList by itemAyahs;
     * currentAyaIndex and startAyahIndex index into this list.
     */
    private var ayahList: ArrayList<AyahItem>? = null
    private var paraOfflineJob: Job? = null
    /**
     * All ayahs from hizbData; getAllAyatsData filters it only once it holds all 6236.
     */
    private var allAyahList: ArrayList<AyahItem>? = null
    /**
     * Set from the permission result; at startup it picks which of the two notification dialogs
     * appears.
     */
    private var notificationPermissionDenied: Boolean = false
    private var bottomSheet: BottomSheetDialog? = null
    var profileCardBinding: ProfileCardBinding? = null
    var fontSizeIndicator: View? = null
    @JvmField
    var gestureDetector: GestureDetector? = null
    private var ayahHandler: Handler? = null
    private var ayahRunnable: Runnable? = null
    private var progressView: View? = null
    private var listPosition: Int = 0
    @JvmField
    var progressHandler: Handler? = null
    /**
     * The 1-based juz number from the arguments; in juz mode suraParaNumber becomes paraNumber -
     * 1.
     */
    private var paraNumber: Int = 0
    private var progressRunnable: Runnable? = null
    /**
     * The 0-based sura index; itemAyahs matches ayahs whose suraNumber equals suraIndex + 1.
     */
    private var suraIndex: Int = 0
    /**
     * Ayah count from the arguments. When suraParaNumber is 0 the shown total is one less: with 8
     * it reads "Ayah 1/7".
     */
    private var totalAyahs: Int = 0
    var startPage: Int = 0
    private var endPage: Int = 0
    var startAyahIndex: Int = 0
    /**
     * True in sura mode, false in juz mode. It selects the names, the ayah filter, the download
     * check and the keys onPause writes.
     */
    private var ayaFlag: Boolean = false
    var fromLastSeen: Boolean = false
    /**
     * True only while loadAudio runs fromSuraPlayClickFun, so that call loads anew instead of
     * resuming audio the service already holds.
     */
    private var forceReload: Boolean = false
    private var isFavourite: Boolean = false
    /**
     * Position and length in ms from downloadState; progressRunnable turns them into seek bar
     * progress.
     */
    private var currentPosition: Long = 0L
    private var totalDuration: Long = 0L
    private var allAyatsJob: Job? = null
    /**
     * Current font step, kept in 0..defaultPadding by changeFontSize.
     */
    private var fontSizeIndex: Int = 0
    private var fontFlag: Boolean = false
    private var useIndoPakFormat: Boolean = false
    /**
     * 0 shows English, and any other value shows Urdu.
     */
    var translationLanguage: Int = 0
    /**
     * Recomputed by hasValidSession in onResume and after a new session id arrives; cleared when
     * the service reports an unknown session.
     */
    private var sessionAllowed: Boolean = false

    // Highest step of the font size selector
    val defaultPadding: Int = 4

    /**
     * -1 means no ayah has been marked as playing yet; the text then falls back to startAyahIndex.
     */
    var currentAyaIndex: Int = -1
    private var paraNameArabic: String = ""
    private var paraNameEnglish: String = ""
    private var suraNameArabic: String = ""
    private var suraNameEnglish: String = ""

    /**
     * Its dialog is created in initContent before the notification prompt at the end of that
     * method can show it.
     */
    val confirmController by lazy { ConfirmDialogController() }

    // Names the dispatch classes use for members of this screen
    val _binding get() = if (view != null) binding else null
    val audioDirectory get() = juzDir
    /**
     * Same result as getDownloadIDDataStore: -1 when there is no context or no stored value.
     */
    suspend fun getDownloadId(context: Context?, key: String) = getDownloadIDDataStore(context, key)

    val audioFileViewModel: AudioFilesViewModel by viewModel()

    private val lazyTrackerHolder by lazy { TrackerHolder() }

    private val audioDownloadViewModel by viewModels<AudioURLAPIViewModel> { defaultViewModelProviderFactory }

    /**
     * The qari's folder name: the base of the audio paths and the qari field of each
     * AudioURLsRequest.
     */
    private val qariShuraimDir: String = "qari_shuraim"
    private val audioSource: String = "online"

    /**
     * 0-based index of the loaded sura or juz; -1 until initContent sets it, and
     * fromSuraPlayClickFun refuses to play while it is negative.
     */
    private var suraParaNumber: Int = -1

    private val emptyName: String = ""

    private val downloadViewModel by activityViewModels<SuraDownloadViewModel>()

    private val sharedStateViewModel by activityViewModels<StateViewModel>()

    // What the player service publishes as it plays.
    private val playingState by inject<ObservableValue>()

    private val ixreRelViewModel by activityViewModels<IxreRelViewModel>()

    private val favViewModel by viewModels<QuranFavViewModel> { defaultViewModelProviderFactory }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment reaches STARTED.
     */
    private val fragmentLaunch =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            notificationPermissionDenied = !isGranted
        }

    /**
     * Reads one int key from the DataStore preferences and waits only for the first emission; a
     * missing key gives -1.
     */
    suspend fun getDownloadIDDataStore(context: Context?, key: String): Int {
        val preferenceKey = intPreferencesKey(key)
        val data = context?.dataStore?.data ?: return -1
        return data.map { preferences -> preferences[preferenceKey] ?: -1 }.first()
    }

    /**
     * Fades the text out over 300 ms, swaps it, and fades back in. The cancel drops the previous
     * fade, so when ayahs change quickly only the newest text is applied.
     */
    private fun animateTextChange(view: TextView, newText: String) {
        val duration = 300L
        view.animate().cancel()
        view.animate().alpha(0.0f).setDuration(duration).withEndAction {
            view.text = newText
            view.animate().alpha(1.0f).setDuration(duration)
        }
    }

    /**
     * Called with no argument it marks playback stopped; in both cases it also redraws the play
     * button without the spinner.
     */
    fun updatePlayingState(isPlaying: Boolean = false) {
        this.isPlaying = isPlaying
        updatePlayButton(false, false)
    }

    /**
     * Does nothing until the bottom sheet binding and a context exist. Otherwise it stores the
     * choice, which onAyahChanged later reads back, and refreshes the shown translation.
     */
    private fun setTranslationLanguage(language: Int, fromUser: Boolean) {
        if (profileCardBinding != null && context != null) {
            val editor = lazyQuranManager.appPreferences.sharedPreferences.edit()
            editor.putInt("quran_audio_translation_language_model_key", language)
            editor.apply()
            translationLanguage = language
            val index: Int
            if (language == 0) {
                profileCardBinding?.translationLanguage?.text = "English"
                index = 0
            } else {
                profileCardBinding?.translationLanguage?.text = "Urdu"
                index = 1
            }
            updateTranslationText(index)
        }
    }

    /**
     * Writes the mode to the shared view model, swaps the toggle icon, and tints the texts and
     * icons.
     */
    private fun applyNightMode(isNight: Boolean) {
        if (isNight) {
            ixreRelViewModel.isNightMode.value = true
            profileCardBinding?.darkModeToggle?.setImageResource(2131165985)
            binding.playerTitle.setTextColor(resources.getColor(2131034920))
            binding.suraName.setTextColor(resources.getColor(2131034920))
            binding.ayahCount.setTextColor(resources.getColor(2131034920))
            binding.currentTime.setTextColor(resources.getColor(2131034920))
            binding.totalTime.setTextColor(resources.getColor(2131034920))
            // Without a context the method stops here, after the texts are coloured but before any
            // icon tint changes.
            val color = context?.let { ContextCompat.getColor(it, 2131034920) } ?: return
            binding.quranBackPress.imageTintList = ColorStateList.valueOf(color)
            binding.quranSettings.imageTintList = ColorStateList.valueOf(color)
            binding.btnPrev.imageTintList = ColorStateList.valueOf(color)
            binding.btnNext.imageTintList = ColorStateList.valueOf(color)
            binding.btnRepeat.imageTintList = ColorStateList.valueOf(color)
            // While the ayah is a favourite the fav button keeps its current tint.
            if (isFavourite) return
            binding.btnFav.imageTintList = ColorStateList.valueOf(color)
        } else {
            ixreRelViewModel.isNightMode.value = false
            profileCardBinding?.darkModeToggle?.setImageResource(2131165984)
            binding.playerTitle.setTextColor(resources.getColor(2131034902))
            binding.suraName.setTextColor(resources.getColor(2131034902))
            binding.ayahCount.setTextColor(resources.getColor(2131034902))
            binding.currentTime.setTextColor(resources.getColor(2131034902))
            binding.totalTime.setTextColor(resources.getColor(2131034902))
            val backColor = context?.let { ContextCompat.getColor(it, 2131034899) }
            if (backColor != null) {
                binding.quranBackPress.imageTintList = ColorStateList.valueOf(backColor)
            }
            val iconColor = context?.let { ContextCompat.getColor(it, 2131034902) }
            if (iconColor != null) {
                binding.quranSettings.imageTintList = ColorStateList.valueOf(iconColor)
                binding.btnPrev.imageTintList = ColorStateList.valueOf(iconColor)
                binding.btnNext.imageTintList = ColorStateList.valueOf(iconColor)
            }
            // In day mode the fav and repeat buttons take a different colour from the other icons;
            // without a context neither is tinted.
            val color = context?.let { ContextCompat.getColor(it, 2131034141) } ?: return
            if (!isFavourite) {
                binding.btnFav.imageTintList = ColorStateList.valueOf(color)
            }
            binding.btnRepeat.imageTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Sets the current ayah's Arabic text in one of two scripts with the typeface that goes with
     * it: the regular font for the first and the bold font for the second.
     */
    private fun updateArabicFormat(useSecondFormat: Boolean) {
        val list = ayahList
        if (isSafe() && list != null && list.isNotEmpty()) {
            // Falls back to the start ayah while no ayah is playing yet
            val index = when {
                currentAyaIndex >= 0 && currentAyaIndex < list.size -> currentAyaIndex
                startAyahIndex >= 0 && startAyahIndex < list.size -> startAyahIndex
                else -> return
            }
            if (!useSecondFormat) {
                binding.ayatArabicText.text = list[index].arabicText
                // The typeface is reassigned only when it differs from the one already set.
                if (binding.ayatArabicText.typeface != typefaceRegular) {
                    binding.ayatArabicText.typeface = typefaceRegular
                }
            } else {
                binding.ayatArabicText.text = list[index].arabicTextIndoPak
                if (binding.ayatArabicText.typeface != typefaceBold) {
                    binding.ayatArabicText.typeface = typefaceBold
                }
            }
        }
    }

    /**
     * Loads one of two drawables into the fav button, chosen by isFavourite.
     */
    private fun updateFavouriteIcon() {
        val request = if (isFavourite) {
            Glide.with(this).load(2131165843)
        } else {
            Glide.with(this).load(2131165842)
        }
        request.into(binding.btnFav)
    }

    /**
     * Shows the translation of the playing ayah, or of the start ayah; a language other than 0 or
     * 1 falls back to English.
     */
    private fun updateTranslationText(language: Int) {
        val list = ayahList
        if (isSafe() && list != null && list.isNotEmpty()) {
            val index = when {
                currentAyaIndex >= 0 && currentAyaIndex < list.size -> currentAyaIndex
                startAyahIndex >= 0 && startAyahIndex < list.size -> startAyahIndex
                else -> return
            }
            val text = when (language) {
                0 -> list[index].englishTranslation
                1 -> list[index].urduTranslation
                else -> list[index].englishTranslation
            }
            binding.arabicTranslaion.text = text
        }
    }

    /**
     * Play button logic. A sura or juz whose downloaded folders are complete is resumed or played
     * offline. Incomplete folders are deleted. Otherwise the network must be up, and a URL request
     * is started.
     */
    private fun fromSuraPlayClickFun() {
        val number = suraParaNumber
        // Negative only before initContent has chosen a sura or juz.
        if (number >= 0) {
            if (ayaFlag) {
                Log.d("audioService", "fromSuraPlayClickFun suraParaNumber = $number")
                // The path is the qari folder plus the 1-based sura number: suraParaNumber 1 gives
                // the folder "…2" and the zip "…2.zip".
                val folder = File("${context.getAudioFolderPath("qari_shuraim")}${suraParaNumber + 1}")
                val zipFile = File("${context.getAudioFolderPath("qari_shuraim")}${suraParaNumber + 1}.zip")
                if (folder.exists() && folder.isDirectory) {
                    // A folder counts as complete only with exactly one file per ayah; a sura of 7
                    // ayahs needs 7 files.
                    if ((folder.listFiles()?.size ?: 0) == totalAyahs) {
                        // togglePlayback flips isPlaying first. True means the service already
                        // holds this sura at a resumable position, so it only resumes, unless
                        // forceReload asks for a reload.
                        if (togglePlayback(suraParaNumber, false) && !forceReload) {
                            Log.d("audioService", "Resume Called")
                            audioService?.resumeAudio()
                            return
                        }
                        // A false isPlaying here means the toggle just paused, so nothing is
                        // loaded.
                        if (isPlaying) {
                            Log.d("audioService", "fromSuraPlayClickFun suraParaNumber = $suraParaNumber")
                            getOfflineSuraURLsByFolder(
                                suraParaNumber + 1,
                                folder.listFiles()?.size ?: 0,
                                context.getAudioFolderPath("qari_shuraim").toString()
                            )
                        }
                        return
                    }
                    // Incomplete download: remove it so it can be fetched again
                    audioFileViewModel.deleteFile(folder)
                    if (zipFile.exists()) {
                        audioFileViewModel.deleteFile(zipFile)
                    }
                }
                // Reached with no complete folder. Offline, the button is reset to play and a
                // toast is shown instead of a request.
                if (!lazyQuranManager.networkManager.isConnected()) {
                    if (isPlaying) {
                        updatePlayingState()
                    }
                    context.showToast(getString(2131886497))
                    return
                }
                // Requests only when togglePlayback did not report a resumable load, or when
                // forced, and only if the toggle left isPlaying on.
                if (!togglePlayback(suraParaNumber, false) || forceReload) {
                    if (isPlaying) {
                        // Both branches end in getAudioURLs, which sends audioUrlsRequest; the
                        // session branch builds that request inside suraCacheJob.
                        if (sessionAllowed) {
                            Log.d("audioService", "isSessionAllowed = $sessionAllowed")
                            getSuraCacheURLsByFolder(suraParaNumber + 1, qariShuraimDir) { request ->
                                audioUrlsRequest = request
                                audioDownloadViewModel.getAudioURLs(true)
                            }
                            return
                        }
                        audioUrlsRequest = AudioURLsRequest(listOf(suraParaNumber + 1), audioSource, qariShuraimDir)
                        audioDownloadViewModel.getAudioURLs(true)
                    }
                    return
                }
                Log.d("audioService", "Resume Called")
                audioService?.resumeAudio()
            } else {
                val path = context.getAudioFolderPath("qari_shuraim")
                if (path != null) {
                    val suras = suraList
                    // Downloaded folders are checked only once all 114 suras are loaded; otherwise
                    // the network path below is taken.
                    if (suras != null && suras.size == 114) {
                        val juzSuras = lazyJuzManager.juzSuraNumbers
                        if (!juzSuras.isNullOrEmpty()) {
                            var allDownloaded = true
                            // Each sura of the juz must have a folder holding exactly its ayah
                            // count, taken from suras[suraNumber - 1]; for example a sura of 286
                            // ayahs needs 286 files.
                            for (suraNumber in juzSuras[number]) {
                                val folder = File("$path$suraNumber")
                                if (!folder.exists() || !folder.isDirectory) {
                                    allDownloaded = false
                                    break
                                }
                                val length = folder.listFiles()?.size ?: 0
                                val ayahCount = suras[suraNumber - 1].totalAyahs
                                Log.d("audioService", "onSuraPlayItemClick: OfflineFiles = $length")
                                // Only the first mismatching folder is deleted and the loop stops
                                // there, so later suras of the juz are not checked in this pass.
                                if (length != ayahCount) {
                                    audioFileViewModel.deleteFile(folder)
                                    allDownloaded = false
                                    break
                                }
                            }
                            if (allDownloaded) {
                                if (togglePlayback(suraParaNumber, false) && !forceReload) {
                                    Log.d("audioService", "Resume Called")
                                    audioService?.resumeAudio()
                                    return
                                }
                                if (isPlaying) {
                                    getOfflineParaURLsByFolder(
                                        suraParaNumber,
                                        context.getAudioFolderPath("qari_shuraim").toString()
                                    )
                                }
                                return
                            }
                        }
                    }
                }
                if (!lazyQuranManager.networkManager.isConnected()) {
                    if (isPlaying) {
                        updatePlayingState()
                    }
                    context.showToast(getString(2131886497))
                    return
                }
                // Same flow as the sura branch, except that the request lists every sura of the
                // juz at suraParaNumber.
                if (!togglePlayback(suraParaNumber, false) || forceReload) {
                    if (isPlaying) {
                        val juzSuras = lazyJuzManager.juzSuraNumbers
                        if (!juzSuras.isNullOrEmpty()) {
                            if (sessionAllowed) {
                                Log.d("audioService", "isSessionAllowed = $sessionAllowed")
                                getParaCacheURLsByFolder(juzSuras[suraParaNumber], qariShuraimDir) { request ->
                                    audioUrlsRequest = request
                                    audioDownloadViewModel.getAudioURLs(true)
                                }
                                return
                            }
                            audioUrlsRequest = AudioURLsRequest(juzSuras[suraParaNumber], audioSource, qariShuraimDir)
                            audioDownloadViewModel.getAudioURLs(true)
                            return
                        }
                        // Without a juz table no request can be built, so playback is reset and a
                        // toast is shown.
                        updatePlayingState()
                        context.showToast(getString(2131886698))
                    }
                    return
                }
                Log.d("audioService", "Resume Called")
                audioService?.resumeAudio()
            }
        } else {
            // No sura or juz has been chosen yet.
            context.showToast(resources.getString(2131886697))
        }
    }

    /**
     * Replaces any running offline sura job and hands the values to the function taking
     * folderNumber, filesCount and offlineAudiosPath, on the view's lifecycle scope, so the job
     * ends with the view.
     */
    private fun getOfflineSuraURLsByFolder(suraNumber: Int, fileCount: Int, folderPath: String) {
        if (suraOfflineJob?.isActive == true) {
            suraOfflineJob?.cancel("suraOfflineURLsJob")
        }
        suraOfflineJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            getOfflineSuraURLsByFolder(folderNumber = suraNumber, filesCount = fileCount, offlineAudiosPath = folderPath)
        }
    }

    /**
     * Builds a request for one 1-based sura in a job that replaces any earlier one, then passes it
     * to onResult on the main thread.
     */
    private fun getSuraCacheURLsByFolder(
        suraNumber: Int,
        qariFolder: String,
        onResult: (AudioURLsRequest) -> Unit
    ) {
        if (suraCacheJob?.isActive == true) {
            suraCacheJob?.cancel("suraCacheJob")
        }
        suraCacheJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            onResult(AudioURLsRequest(listOf(suraNumber), audioSource, qariFolder))
        }
    }

    /**
     * Replaces any running offline juz job; the job belongs to the view's lifecycle, like the sura
     * variant.
     */
    private fun getOfflineParaURLsByFolder(paraIndex: Int, folderPath: String) {
        if (paraOfflineJob?.isActive == true) {
            paraOfflineJob?.cancel("paraOfflineURLsJob")
        }
        paraOfflineJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // startAyahIndex is a position in the joined list of the juz, not within a single sura.
            getOfflineParaURLsByFolder(paraNumber = paraIndex, offlineAudiosPath = folderPath)
        }
    }

    /**
     * Like getSuraCacheURLsByFolder, but the request carries every sura number of the juz.
     */
    private fun getParaCacheURLsByFolder(
        suraNumbers: List<Int>,
        qariFolder: String,
        onResult: (AudioURLsRequest) -> Unit
    ) {
        if (paraCacheJob?.isActive == true) {
            paraCacheJob?.cancel("paraCacheJob")
        }
        paraCacheJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            onResult(AudioURLsRequest(suraNumbers, audioSource, qariFolder))
        }
    }

    /**
     * Posts each runnable once; neither reposts itself. Nothing is posted for index 0 until an
     * ayah has played.
     */
    private fun startAyahUpdates() {
        if (suraParaNumber == 0 && currentAyaIndex == -1) {
            return
        }
        ayahRunnable?.let { ayahHandler?.post(it) }
        progressRunnable?.let { progressHandler?.post(it) }
    }

    /**
     * Removes any pending posts of both runnables, for example while the user drags the seek bar.
     */
    private fun stopAyahUpdates() {
        ayahRunnable?.let { ayahHandler?.removeCallbacks(it) }
        progressRunnable?.let { progressHandler?.removeCallbacks(it) }
    }

    /**
     * Moves the display to ayah index. A repeated or out-of-range index is ignored. Script and
     * language are read from preferences, then the counter is updated and both runnables are
     * posted again.
     */
    private fun onAyahChanged(index: Int) {
        if (index == currentAyaIndex) {
            return
        }
        val list = ayahList
        if (isSafe() && list != null && list.isNotEmpty() && index >= 0 && index < list.size) {
            currentAyaIndex = index
            if (lazyQuranManager.appPreferences.sharedPreferences.getInt("quran_audio_arabic_format_key", 0) == 0) {
                animateTextChange(binding.ayatArabicText, list[index].arabicText.toString())
            } else {
                animateTextChange(binding.ayatArabicText, list[index].arabicTextIndoPak.toString())
            }
            if (lazyQuranManager.appPreferences.sharedPreferences.getInt("quran_audio_translation_language_model_key", 0) == 0) {
                animateTextChange(binding.arabicTranslaion, list[index].englishTranslation)
            } else {
                animateTextChange(binding.arabicTranslaion, list[index].urduTranslation)
            }
            // With suraParaNumber 0, totalAyahs 8 and index 2 this shows "Ayah 3/7".
            val total = if (suraParaNumber == 0) totalAyahs - 1 else totalAyahs
            binding.ayahCount.text = "Ayah ${index + 1}/$total"
            ayaSwitchedFlag = false
            stopAyahUpdates()
            startAyahUpdates()
        }
    }

    /**
     * Converts the step's dp sizes to px by density: step 2 at density 2.0 gives 52 px Arabic and
     * 36 px translation. Unknown steps use the step 0 sizes.
     */
    private fun updateArabicTextSize(size: Int) {
        if (isSafe()) {
            fontSizeIndex = size
            val arabicSize: Float
            val translationSize: Float
            when (size) {
                1 -> {
                    arabicSize = 24.0f
                    translationSize = 17.0f
                }
                2 -> {
                    arabicSize = 26.0f
                    translationSize = 18.0f
                }
                3 -> {
                    arabicSize = 28.0f
                    translationSize = 19.0f
                }
                4 -> {
                    arabicSize = 30.0f
                    translationSize = 20.0f
                }
                5 -> {
                    arabicSize = 32.0f
                    translationSize = 21.0f
                }
                else -> {
                    arabicSize = 22.0f
                    translationSize = 16.0f
                }
            }
            binding.ayatArabicText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                binding.root.resources.displayMetrics.density * arabicSize
            )
            binding.arabicTranslaion.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                binding.root.resources.displayMetrics.density * translationSize
            )
        } else {
            Log.d("quranparagraph", "updateArabicTextSize: Recycler Still Computing")
        }
    }

    /** Returns true when the already loaded audio of [index] only needs to be resumed. */
    private fun togglePlayback(index: Int, restart: Boolean): Boolean {
        // On the same index it flips play and pause. On another index it pauses the old one,
        // switches suraParaNumber and starts playing. Resuming returns true before the button is
        // redrawn; every other path redraws it, with the spinner while playing.
        if (suraParaNumber == index) {
            if (isPlaying) {
                audioService?.pauseAudio()
                isPlaying = false
            } else {
                isPlaying = true
                val position = audioService?.currentPlayerPosition()
                if (position != null) {
                    val service = audioService
                    // Resume counts only if the service still holds this index and no restart was
                    // asked. It also needs a position past 0, or playback already started at
                    // position 0.
                    if (service != null && service.currentSuraParaIndex == index && !restart) {
                        if (position > 0) {
                            return true
                        }
                        if (position >= 0 && audioService?.isPlaybackStarted == true) {
                            return true
                        }
                    }
                }
            }
        } else {
            if (isPlaying) {
                audioService?.pauseAudio()
            }
            suraParaNumber = index
            isPlaying = true
        }
        if (isPlaying) {
            updatePlayButton(true, false)
        } else {
            updatePlayButton(false, false)
        }
        return false
    }

    /**
     * Each accepted step redraws the indicator and resizes both texts.
     */
    fun changeFontSize(delta: Int, frameLayout: FrameLayout) {
        // The index is clamped to 0..defaultPadding (4). For example, index 4 plus 1
        // stays 4 and nothing is redone.
        val newIndex = (fontSizeIndex + delta).coerceIn(0, defaultPadding)
        if (newIndex != fontSizeIndex) {
            fontSizeIndex = newIndex
            updateFontSizeIndicator(newIndex, frameLayout)
            when (fontSizeIndex) {
                0 -> updateArabicTextSize(0)
                1 -> updateArabicTextSize(1)
                2 -> updateArabicTextSize(2)
                3 -> updateArabicTextSize(3)
                4 -> updateArabicTextSize(4)
                else -> return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Styles the two script buttons from useIndoPakFormat, which both click handlers set before
     * calling, then redraws the Arabic text in that script.
     */
    private fun updateArabicFormatButtons(selected: Boolean) {
        if (useIndoPakFormat) {
            val ctx = context ?: return
            profileCardBinding?.btnUthmaniFont?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131034997))
            profileCardBinding?.btnUthmaniFont?.setTextColor(ContextCompat.getColor(ctx, 2131034921))
            profileCardBinding?.btnUthmaniFont?.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131034916))
            profileCardBinding?.btnIndoPakFont?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131034997))
            profileCardBinding?.btnIndoPakFont?.setTextColor(ContextCompat.getColor(ctx, 2131034900))
            profileCardBinding?.btnIndoPakFont?.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131034997))
        } else {
            val ctx = context ?: return
            profileCardBinding?.btnIndoPakFont?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131034997))
            profileCardBinding?.btnIndoPakFont?.setTextColor(ContextCompat.getColor(ctx, 2131034921))
            profileCardBinding?.btnIndoPakFont?.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131034916))
            profileCardBinding?.btnUthmaniFont?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131034997))
            profileCardBinding?.btnUthmaniFont?.setTextColor(ContextCompat.getColor(ctx, 2131034900))
            profileCardBinding?.btnUthmaniFont?.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131034997))
        }
        updateArabicFormat(useIndoPakFormat)
    }

    override fun onDestroyView() {
        // The lists are emptied and released so a new view starts from fresh lists in initContent.
        if (!suraList.isNullOrEmpty()) {
            suraList?.clear()
            suraList = null
        }
        if (!ayahList.isNullOrEmpty()) {
            ayahList?.clear()
            ayahList = null
        }
        if (!juzList.isNullOrEmpty()) {
            juzList?.clear()
            juzList = null
        }
        gestureDetector = null
        progressView = null

        bottomSheet?.let {
            if (it.isShowing) {
                bottomSheet?.dismiss()
            }
            bottomSheet = null
        }

        // Pending posts are removed before the view goes, so no runnable touches the binding after
        // it.
        ayahRunnable?.let {
            ayahHandler?.removeCallbacks(it)
            ayahHandler = null
        }
        progressRunnable?.let {
            progressHandler?.removeCallbacks(it)
            progressHandler = null
        }
        player = null
        profileCardBinding = null
        super.onDestroyView()
    }

    /**
     * Loads a random header image, shows the English name for the mode, and resets the counter to
     * the first ayah using the same one-less rule for index 0.
     */
    private fun updateHeader() {
        Glide.with(this)
            .load(lazyRepository.images.random())
            .into(binding.suraImage)
        binding.suraName.text = if (ayaFlag) suraNameEnglish else paraNameEnglish
        val total = if (suraParaNumber == 0) totalAyahs - 1 else totalAyahs
        binding.ayahCount.text = "Ayah 1/$total"
    }

    /**
     * The indicator's width is index / defaultPadding of the frame width: index 2 in a 400 px
     * frame animates to 200 px over 250 ms. A frame that is not yet laid out has width 0.
     */
    private fun updateFontSizeIndicator(index: Int, frameLayout: FrameLayout) {
        profileCardBinding?.fontSizeValue?.text = index.toString()
        val width = frameLayout.width.toFloat()
        val targetWidth = (index.toFloat() / defaultPadding * width).toInt()
        val layoutParams = progressView?.layoutParams
        if (layoutParams != null) {
            val animator = ValueAnimator.ofInt(layoutParams.width, targetWidth)
            animator.duration = 250L
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                layoutParams.width = it.animatedValue as Int
                progressView?.layoutParams = layoutParams
            }
            animator.start()
        }
    }

    /**
     * Stores the last heard ayah as JSON under a key for the mode. Index 0 adds 1, so ayah index 0
     * there is saved as 1; elsewhere index 0 or -1 saves nothing.
     */
    override fun onPause() {
        super.onPause()
        val lastSeenAyah = if (suraParaNumber == 0) currentAyaIndex + 1 else currentAyaIndex
        if (lastSeenAyah > 0) {
            if (ayaFlag) {
                val model = AudioLastSeenModel(
                    0, suraNameArabic, suraNameEnglish, paraNumber, suraIndex,
                    0, startPage, endPage, totalAyahs, lastSeenAyah
                )
                val preferences = lazyQuranManager.appPreferences
                val json = Gson().toJson(model)
                val editor = preferences.sharedPreferences.edit()
                editor.putString("quran_audio_sura_last_seen_model_key", json)
                editor.apply()
            } else {
                val model = AudioLastSeenModel(
                    0, paraNameArabic, paraNameEnglish, paraNumber, suraIndex,
                    0, startPage, endPage, totalAyahs, lastSeenAyah
                )
                val preferences = lazyQuranManager.appPreferences
                val json = Gson().toJson(model)
                val editor = preferences.sharedPreferences.edit()
                editor.putString("quran_audio_para_last_seen_model_key", json)
                editor.apply()
            }
        }
        binding.ayatArabicText.isSelected = false
        binding.arabicTranslaion.isSelected = false
        binding.ayatArabicText.animate().cancel()
        binding.arabicTranslaion.animate().cancel()
    }

    /**
     * The session is checked again on every resume because it can expire while the screen is away.
     */
    override fun onResume() {
        super.onResume()
        sessionAllowed = hasValidSession()
        binding.ayatArabicText.isSelected = true
        binding.arabicTranslaion.isSelected = true
    }

    /**
     * Both fonts are loaded from the application context; updateArabicFormat switches between
     * them.
     */
    override fun onFirstViewCreated() {
        typefaceRegular = context?.applicationContext?.let {
            ResourcesCompat.getFont(
                it, R.font.bismi
            )
        }

        typefaceBold = context?.applicationContext?.let {
            ResourcesCompat.getFont(
                it, R.font.bismi_bold
            )
        }
    }

    /**
     * Order matters here: arguments first, then the bottom sheet, folders and header, then the
     * text sizes, observers and clicks, and last the notification prompt.
     */
    override fun initContent() {
        startAyahIndex = 0
        currentAyaIndex = -1
        ayaSwitchedFlag = false

        val clipboard = context?.getSystemService("clipboard") as ClipboardManager

        confirmController.createDialog(requireActivity())
        suraList = ArrayList()
        allAyahList = ArrayList()
        ayahList = ArrayList()

        paraNameArabic = bindingArgs.paraNameArabic
        startPage = bindingArgs.surJuzStartIndex
        endPage = bindingArgs.endPage
        paraNameEnglish = bindingArgs.paraNameEnglish
        paraNumber = bindingArgs.paraNumber
        suraNameArabic = bindingArgs.suraNameArabic
        suraNameEnglish = bindingArgs.suraNameEnglish
        suraIndex = bindingArgs.suraIndex
        totalAyahs = bindingArgs.totalAyahs
        listPosition = bindingArgs.listPosition
        ayaFlag = bindingArgs.isSura
        isFavourite = bindingArgs.isFavourite
        fromLastSeen = bindingArgs.fromLastSeen
        // The argument replaces the 0 set above, so playback and text start at the chosen ayah.
        startAyahIndex = bindingArgs.startAyahIndex

        juzList = ArrayList(lazyJuzManager.getJuzNames())

        // Captured by the gesture listener; it remembers which touch already changed the size.
        var lastGestureDownTime = 0L
        bottomSheet = context?.let { BottomSheetDialog(it) }
        profileCardBinding = ProfileCardBinding.inflate(layoutInflater)
        profileCardBinding?.root?.let { root ->
            bottomSheet?.setContentView(root)

            val fontSizeFrameLayout = profileCardBinding!!.fontSizeFrameLayout
            // Posted so the frame has been laid out and has a width before the indicator is sized.
            fontSizeFrameLayout.post {
                progressView = profileCardBinding?.fontSizeIndicator
                updateFontSizeIndicator(fontSizeIndex, fontSizeFrameLayout)
            }

            gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // One font step per swipe gesture
                    if (e1 != null && e1.downTime != lastGestureDownTime) {
                        lastGestureDownTime = e1.downTime
                        // GestureDetector reports distanceX as old x minus new x, so a rightward
                        // swipe is negative and grows the font by one step.
                        changeFontSize(if (distanceX < 0) 1 else -1, fontSizeFrameLayout)
                    }
                    return true
                }
            })

            // Posted so the script buttons are styled once the sheet's views exist.
            profileCardBinding?.fontSizeIndicator?.post {
                updateArabicFormatButtons(useIndoPakFormat)
            }
            profileCardBinding?.fontSizeMinus?.setOnClickListener(SafeClickListener(1000L) {
                changeFontSize(-1, fontSizeFrameLayout)
            })
            profileCardBinding?.fontSizePlus?.setOnClickListener(SafeClickListener(1000L) {
                changeFontSize(1, fontSizeFrameLayout)
            })
            profileCardBinding?.translationLanguage?.setOnClickListener(SafeClickListener(500L) {
                setTranslationLanguage(if (translationLanguage == 0) 1 else 0, true)
            })
            profileCardBinding?.closeSheet?.setOnClickListener(SafeClickListener(500L) {
                bottomSheet?.dismiss()
            })
        }

        val folderPath = context.getAudioFolderPath(qariShuraimDir)
        // The qari folder is created when missing, before any download writes into it.
        juzDir = File(folderPath)
        if (!juzDir!!.exists()) {
            juzDir?.mkdirs()
        }

        context.createAudioFolders()

        updateHeader()

        binding.ayatArabicText.typeface = typefaceRegular

        val repeatRequest = if (lazyQuranManager.appPreferences.isRepeatEnabled()) {
            Glide.with(this).load(2131165953)
        } else {
            Glide.with(this).load(2131165951)
        }
        repeatRequest.into(binding.btnRepeat)

        // Sura mode already has a 0-based index; juz mode turns the 1-based paraNumber into one.
        val number = if (ayaFlag) suraIndex else paraNumber - 1
        suraParaNumber = number
        val total = if (number == 0) totalAyahs - 1 else totalAyahs
        binding.ayahCount.text = "Ayah 1/$total"

        val arabicSize: Float
        val indoPakSize: Float
        val translationSize: Float
        // The stored step sets the start sizes, and the second script is 2 dp larger: step 3 at
        // density 3.0 gives 84 px, or 90 px, Arabic and 57 px translation.
        when (lazyQuranManager.appPreferences.sharedPreferences.getInt("quran_audio_arabic_text_size_key", 0)) {
            0 -> {
                arabicSize = 22.0f
                indoPakSize = 24.0f
                translationSize = 16.0f
            }
            1 -> {
                arabicSize = 24.0f
                indoPakSize = 26.0f
                translationSize = 17.0f
            }
            2 -> {
                arabicSize = 26.0f
                indoPakSize = 28.0f
                translationSize = 18.0f
            }
            3 -> {
                arabicSize = 28.0f
                indoPakSize = 30.0f
                translationSize = 19.0f
            }
            4 -> {
                arabicSize = 30.0f
                indoPakSize = 32.0f
                translationSize = 20.0f
            }
            5 -> {
                arabicSize = 32.0f
                indoPakSize = 34.0f
                translationSize = 21.0f
            }
            else -> {
                arabicSize = 22.0f
                indoPakSize = 24.0f
                translationSize = 16.0f
            }
        }
        val arabicTextSize = if (!useIndoPakFormat) {
            binding.root.resources.displayMetrics.density * arabicSize
        } else {
            binding.root.resources.displayMetrics.density * indoPakSize
        }
        binding.ayatArabicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, arabicTextSize)
        binding.arabicTranslaion.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            binding.root.resources.displayMetrics.density * translationSize
        )

        updateFavouriteIcon()

        applyNightMode(ixreRelViewModel.isNightMode.value == true)

        // Replaces the sura list on each emission; a null emission leaves it empty.
        quranViewModel.suraData.observe(viewLifecycleOwner) { suras ->
            suraList?.clear()
            suraList?.addAll(suras.orEmpty())
        }

        // Each emission refills the full list and tries to filter it; getAllAyatsData waits until
        // all ayahs are present.
        quranViewModel.hizbData.observe(viewLifecycleOwner) { ayahs ->
            allAyahList?.clear()
            allAyahList?.addAll(ayahs.orEmpty())
            getAllAyatsData()
        }

        // True while URLs load, which shows the spinner and disables the controls.
        audioDownloadViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            updatePlayButton(isLoading == true, false)
        }

        // Starts the playlist at startAyahIndex; the mapped list is empty unless the answer
        // succeeded while playing.
        audioDownloadViewModel.audioUrls.observe(viewLifecycleOwner) { urls ->
            playAudioList(startAyahIndex, urls)
        }

        // Every emission stops playback, including the null that onAudioUrlError writes back; only
        // a real error runs the session check.
        audioDownloadViewModel.errorMessage.observe(viewLifecycleOwner) {
            updatePlayingState()
            if (it != null) onAudioUrlError(it as APIErrorModel)
        }

        // The App Check token that a URL request waits for, and the caching of the URLs that came.
        audioDownloadViewModel.appCheckToken.observe(viewLifecycleOwner) { token ->
            onAppCheckToken(token as String?)
        }

        audioDownloadViewModel.suraURLs.observe(viewLifecycleOwner) { response ->
            onAudioUrls(response as OnlineAudioURLResp?)
        }

        // The bound player service and its player, as MainActivity shares them; the service takes the stored repeat setting.
        sharedStateViewModel.primaryData.observe(viewLifecycleOwner) { service ->
            AudioPlayerCallback(this, 1).invoke(service)
        }

        // The shared player, kept until onDestroyView.
        sharedStateViewModel.secondaryData.observe(viewLifecycleOwner) { exoPlayer ->
            player = exoPlayer as androidx.media3.exoplayer.ExoPlayer?
        }

        // Keeps the flag and the icon in step with the stored favourite state.
        favViewModel.favouriteState.observe(viewLifecycleOwner) { favourite ->
            isFavourite = favourite
            updateFavouriteIcon()
        }

        // A null result resets position and duration to 0, which keeps the seek bar still.
        downloadViewModel.downloadState.observe(viewLifecycleOwner) { result ->
            totalDuration = result?.duration ?: 0L
            currentPosition = result?.currentPlayTime ?: 0L
            updatePlayButton(false, false)
        }
        // The ayah the service reached, shown with its translation.
        downloadViewModel.downloadState.observe(viewLifecycleOwner, Observer(AudioPlayerCallback(this, 8)))
        // The service's playing state: play button, progress and the end of the list.
        playingState.transformed.observe(viewLifecycleOwner, Observer(AudioPlayerCallback(this, 7)))

        ayahHandler = Handler(Looper.getMainLooper())
        ayahRunnable = Runnable {
            binding.ayatArabicText.isSelected = true
            binding.arabicTranslaion.isSelected = true
        }
        progressHandler = Handler(Looper.getMainLooper())
        // Multiplies before dividing to keep precision: 30000 ms of 120000 ms on a max of 100
        // gives 25. A zero duration leaves the bar unchanged.
        progressRunnable = Runnable {
            if (totalDuration > 0L) {
                binding.seekBar.progress = (currentPosition * binding.seekBar.max / totalDuration).toInt()
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // No progress updates are posted while the thumb is dragged; releasing it posts
                // them again.
                stopAyahUpdates()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                startAyahUpdates()
            }
        })

        binding.quranBackPress.setSafeOnClickListener(500L) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.quranSettings.setSafeOnClickListener(500L) {
            bottomSheet?.show()
        }
        profileCardBinding?.darkModeToggle?.setSafeOnClickListener(1000L) {
            // Flips whatever mode the shared view model holds now.
            applyNightMode(ixreRelViewModel.isNightMode.value != true)
        }
        profileCardBinding?.btnUthmaniFont?.setSafeOnClickListener(1000L) {
            // Stores 0, which onAyahChanged reads to choose the script.
            useIndoPakFormat = false
            lazyQuranManager.appPreferences.sharedPreferences.edit()
                .putInt("quran_audio_arabic_format_key", 0).apply()
            updateArabicFormatButtons(false)
        }
        profileCardBinding?.btnIndoPakFont?.setSafeOnClickListener(1000L) {
            // Stores 1, which onAyahChanged reads to choose the script.
            useIndoPakFormat = true
            lazyQuranManager.appPreferences.sharedPreferences.edit()
                .putInt("quran_audio_arabic_format_key", 1).apply()
            updateArabicFormatButtons(true)
        }
        binding.audioPlay.setSafeOnClickListener(500L) {
            fromSuraPlayClickFun()
        }
        binding.btnNext.setSafeOnClickListener(500L) {
            // Next and previous are handled by the service; its new ayah returns through the
            // observers.
            audioService?.playNext()
        }
        binding.btnPrev.setSafeOnClickListener(500L) {
            audioService?.playPrevious()
        }
        binding.btnFav.setSafeOnClickListener(500L) {
            // Toggles the flag and the icon, and removes or stores the audio favourite.
            AudioPlayerAction(this, 4).invoke()
        }
        binding.btnRepeat.setSafeOnClickListener(500L) {
            // Flips the stored repeat flag, passes it to the service's looping, and swaps the
            // icon.
            val preferences = lazyQuranManager.appPreferences
            preferences.setRepeatEnabled(!preferences.isRepeatEnabled())
            playerService?.isLooping = preferences.isRepeatEnabled()
            val request = if (preferences.isRepeatEnabled()) {
                Glide.with(this).load(2131165953)
            } else {
                Glide.with(this).load(2131165951)
            }
            request.into(binding.btnRepeat)
        }

        // From API 33 on, notifications need a runtime grant; checkSelfPermission returns 0 only
        // when granted. The dialog text depends on an earlier denial, and both dialogs launch the
        // request.
        if (Build.VERSION.SDK_INT >= 33) {
            val ctx = context
            if (ctx == null || ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS") != 0) {
                if (notificationPermissionDenied) {
                    confirmController.showDialog(
                        requireActivity(),
                        resources.getString(R.string.allow_notification),
                        resources.getString(2131886258),
                        resources.getString(2131886702),
                        resources.getString(2131886187),
                        R.drawable.info_circle,
                        { fragmentLaunch.launch("android.permission.POST_NOTIFICATIONS") },
                        { }
                    )
                } else {
                    confirmController.showDialog(
                        requireActivity(),
                        resources.getString(R.string.allow_notification),
                        resources.getString(2131886257),
                        resources.getString(2131886135),
                        resources.getString(2131886243),
                        R.drawable.info_circle,
                        { fragmentLaunch.launch("android.permission.POST_NOTIFICATIONS") },
                        { }
                    )
                }
            }
        }

        logAnalyticsEvent("quran_translation_display_screen")
    }

    private fun hasValidSession(): Boolean {
        // Needs a stored time above 0 and a non-empty token; a session saved 28 days ago fails the
        // age check.
        if (lazyQuranManager.sessionManager.getSessionTime() > 0L &&
            lazyQuranManager.sessionManager.getSessionToken().length > 0
        ) {
            val sessionTime = lazyQuranManager.sessionManager.getSessionTime()
            // Sessions stay valid for 27 days
            if (System.currentTimeMillis() - sessionTime <= 2332800000L) {
                return true
            }
        }
        return false
    }

    private fun getAllAyatsData() {
        val list = allAyahList
        // 6236 is the number of ayahs in the whole Quran
        if (list != null && list.size == 6236) {
            if (allAyatsJob?.isActive == true) {
                allAyatsJob?.cancel("coroutineCanceled")
            }
            allAyatsJob = null
            allAyatsJob = viewLifecycleOwner.lifecycleScope.launch {
                // Filters a copy, so a later hizbData emission clearing allAyahList cannot change
                // the list being read.
                val items = allAyahList?.toList().orEmpty().let(::itemAyahs)
                ayahList?.clear()
                ayahList?.addAll(items)
                updateArabicFormat(useIndoPakFormat)
                updateTranslationText(translationLanguage)
            }
        }
    }

    fun launchAudioZipDownload(downloadId: Int?, zipUrl: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The cast to String? makes the call pick the overload taking a nullable URL instead
            // of calling this method again.
            launchAudioZipDownload(downloadId, zipUrl as String?)
        }
    }

    /**
     * With a valid session the URLs are requested at once; otherwise an App Check token is
     * fetched first and the request follows in onAppCheckToken.
     */
    private fun requestAudioUrls() {
        // Without a pending request nothing is sent.
        val request = audioUrlsRequest ?: return
        val prefs = lazyQuranManager.sessionManager
        if (sessionAllowed) {
            audioDownloadViewModel.getOnlineSuraURLsList(
                prefs.userSessionId, prefs.userAppCheckToken, request,
                getString(R.string.audio_file_is_not_downloaded)
            )
        } else {
            audioDownloadViewModel.fetchAppCheckToken(true)
        }
    }

    private fun onAppCheckToken(token: String?) {
        // Empty tokens and a stopped fragment are ignored; the token is stored for later session
        // requests.
        if (token.isNullOrEmpty() || !isFragmentStarted()) return
        val request = audioUrlsRequest ?: return
        val prefs = lazyQuranManager.sessionManager
        prefs.userAppCheckToken = token
        audioDownloadViewModel.getOnlineSuraURLsList(
            prefs.userSessionId, token, request, getString(R.string.audio_file_is_not_downloaded)
        )
        // Cleared so an observer attached later does not send the same request again.
        audioDownloadViewModel.appCheckToken.value = null
    }

    /**
     * Plays the files of every sura in the response, in request order, caches their URLs and
     * downloads each sura's zip for offline use.
     */
    private fun onAudioUrls(response: OnlineAudioURLResp?) {
        if (response == null || !isFragmentStarted()) return
        val files = response.filesList
        // A failed or empty answer shows a toast and returns the button to play.
        if (response.success != true || files.isNullOrEmpty()) {
            context.showToast(getString(R.string.audio_file_is_not_downloaded))
            updatePlayingState()
            return
        }
        // A new session id is stored with its time, which makes hasValidSession true for later
        // requests.
        if (!response.sessionId.isNullOrEmpty()) {
            lazyQuranManager.sessionManager.userSessionId = response.sessionId
            lazyQuranManager.sessionManager.userSessionIdTime = System.currentTimeMillis()
            sessionAllowed = hasValidSession()
        }
        for (model in files) {
            val zip = model.zipFileURL
            // Entries missing file or zip URLs are skipped; a null sura number is cached as 0 and
            // its download still gets null.
            if (model.filesURL.isNullOrEmpty() || zip.isNullOrEmpty()) continue
            audioFileViewModel.insertSuraCacheURLs(
                AudioCacheEntry(model.surahNumber ?: 0, zip, model.filesURL, response.qariName ?: qariShuraimDir, System.currentTimeMillis())
            )
            launchAudioZipDownload(model.surahNumber, zip)
        }
        // Answered once: a view created later does not play or cache it again. Posted, so the
        // audioUrls observer still gets this answer.
        audioDownloadViewModel.suraURLs.postValue(null)
    }

    // A session the service no longer knows is dropped, so the next request starts a new one.
    private fun onAudioUrlError(error: APIErrorModel) {
        // An error without a message is left as it is.
        val message = error.message ?: return
        if (message.contains("Session not found") || message.contains("Session expired")) {
            lazyQuranManager.sessionManager.userSessionIdTime = 0L
            lazyQuranManager.sessionManager.userSessionId = ""
            sessionAllowed = false
        }
        // Writing null fires the errorMessage observer once more; that call only resets playback
        // because it ignores null.
        audioDownloadViewModel.error.value = null
    }

    // The URL request as the play button starts it, and the played URLs of a successful answer.
    private fun AudioURLAPIViewModel.getAudioURLs(forceRefresh: Boolean) = requestAudioUrls()

    /**
     * Flattens every sura's file URLs in answer order: suras of 7 and 286 URLs give 293. A
     * failure, a null answer or a stopped state gives an empty list.
     */
    private val AudioURLAPIViewModel.audioUrls: LiveData<List<String>>
        get() = suraURLs.map { response ->
            val answer = response as OnlineAudioURLResp?
            if (answer?.success == true && isPlaying) answer.filesList.orEmpty().flatMap { it.filesURL.orEmpty() } else emptyList()
        }

    private val AudioURLAPIViewModel.errorMessage get() = error

    /**
     * Does nothing while no service is bound; each item is turned into a string and sent with the
     * current index, mode, name and start ayah.
     */
    fun playAudioList(startIndex: Int, urls: List<*>) {
        // A failed or already answered request gives no list.
        if (urls.isEmpty()) return
        val service = audioService
        if (service != null) {
            val appContext = context?.applicationContext
            val isSura = ayaFlag
            qariShuraimDir.toQariDisplayName()
            val lastSeen = fromLastSeen
            val name = if (isSura) suraNameEnglish else paraNameEnglish
            service.playPlaylist(urls.map { it.toString() }, appContext, suraParaNumber, isSura, "Qari Shuraim", name, startIndex, lastSeen)
        }
    }

    /**
     * The icon follows isPlaying. Loading shows the spinner and disables the controls, while
     * downloading alone shows the spinner but leaves them enabled.
     */
    private fun updatePlayButton(isLoading: Boolean, isDownloading: Boolean) {
        if (isPlaying) {
            binding.audioPlay.setImageResource(2131165959)
        } else {
            binding.audioPlay.setImageResource(2131165960)
        }
        if (!isLoading && !isDownloading) {
            binding.loadingProgress.visibility = View.GONE
            binding.audioPlay.isEnabled = true
            binding.btnPrev.isEnabled = true
            binding.btnNext.isEnabled = true
            binding.btnFav.isEnabled = true
        } else {
            binding.loadingProgress.visibility = View.VISIBLE
            binding.audioPlay.isEnabled = !isLoading
            binding.btnPrev.isEnabled = !isLoading
            binding.btnNext.isEnabled = !isLoading
            binding.btnFav.isEnabled = !isLoading
        }
    }

    private fun resetPlayerProgress() {
        val currentBinding = _binding
        if (currentBinding != null && isSafe()) {
            // Finished on the last ayah: the next start begins from the first one
            if (if (suraParaNumber == 0) currentAyaIndex == totalAyahs - 2 else currentAyaIndex == totalAyahs - 1) {
                startAyahIndex = 0
            }
            // Back to no playing ayah, with the bar and both times at zero.
            currentAyaIndex = -1
            currentPosition = 0L
            totalDuration = 0L
            currentBinding.seekBar.progress = 0
            currentBinding.currentTime.text = "00:00:00"
            currentBinding.totalTime.text = "00:00:00"
        }
    }

    // The ayahs of the sura or juz played; the list's first item is a placeholder of no sura.
    private fun itemAyahs(all: List<AyahItem>) =
        all.filter { if (ayaFlag) it.suraNumber == suraIndex + 1 else it.para_number == paraNumber }

    // ===== Names the player's dispatch classes and list tasks use for the members above =====
    var currentIndex
        get() = suraParaNumber
        set(value) { suraParaNumber = value }
    var currentSurahIndex
        get() = suraParaNumber
        set(value) { suraParaNumber = value }
    val isSurahMode get() = ayaFlag
    val isFromSura get() = ayaFlag
    val fromSura get() = ayaFlag
    val surahs get() = suraList
    var suraInfoList
        get() = suraList
        set(value) { suraList = value }
    val paraList get() = juzList
    var startIndex
        get() = startPage
        set(value) { startPage = value }
    var endIndex
        get() = endPage
        set(value) { endPage = value }
    val rangeStart get() = startPage
    val rangeEnd get() = endPage
    var surahNameArabic
        get() = suraNameArabic
        set(value) { suraNameArabic = value }
    var surahNameEnglish
        get() = suraNameEnglish
        set(value) { suraNameEnglish = value }
    var juzNameArabic
        get() = paraNameArabic
        set(value) { paraNameArabic = value }
    var juzNameEnglish
        get() = paraNameEnglish
        set(value) { paraNameEnglish = value }
    var lastSurahIndex
        get() = suraIndex
        set(value) { suraIndex = value }
    var lastJuzIndex
        get() = paraNumber
        set(value) { paraNumber = value }
    var verseCount
        get() = totalAyahs
        set(value) { totalAyahs = value }
    val expectedAyaCount get() = totalAyahs
    var playerService
        get() = audioService
        set(value) { audioService = value }
    var audioPlayerService
        get() = audioService
        set(value) { audioService = value }
    var exoPlayer
        get() = player
        set(value) { player = value }
    var playbackPositionMs
        get() = currentPosition
        set(value) { currentPosition = value }
    var playbackDurationMs
        get() = totalDuration
        set(value) { totalDuration = value }
    var initJob
        get() = allAyatsJob
        set(value) { allAyatsJob = value }
    var isSessionValid
        get() = sessionAllowed
        set(value) { sessionAllowed = value }
    var pendingAyats
        get() = allAyahList
        set(value) { allAyahList = value }
    var ayatsList
        get() = allAyahList
        set(value) { allAyahList = value }
    var ayats
        get() = ayahList
        set(value) { ayahList = value }
    val lineByLineList get() = ayahList
    val lineByLineStartIndex get() = startAyahIndex
    var audioStartIndex
        get() = startAyahIndex
        set(value) { startAyahIndex = value }
    var currentAyatIndex
        get() = currentAyaIndex
        set(value) { currentAyaIndex = value }
    val lastSeenIndex get() = currentAyaIndex
    var arabicTextSize
        get() = fontSizeIndex
        set(value) { fontSizeIndex = value }
    /**
     * The inverse of useIndoPakFormat: true means the first script.
     */
    var isUthmani
        get() = !useIndoPakFormat
        set(value) { useIndoPakFormat = !value }
    var isDarkMode
        get() = ixreRelViewModel.isNightMode.value == true
        set(value) { ixreRelViewModel.isNightMode.value = value }
    var darkMode
        get() = isDarkMode
        /**
         * Renamed because isDarkMode's setter already has the JVM name setDarkMode.
         */
        @JvmName("setDarkModeFlag") set(value) { isDarkMode = value }
    val cardBinding get() = profileCardBinding
    val dialog get() = bottomSheet
    val notificationPermissionLauncher get() = fragmentLaunch
    var isPermissionRequested
        get() = notificationPermissionDenied
        set(value) { notificationPermissionDenied = value }
    val selectedLanguage get() = translationLanguage
    fun selectLanguage(language: Int, isInit: Boolean) = setTranslationLanguage(language, !isInit)
    val qariName get() = qariShuraimDir
    val qariId get() = audioSource
    /**
     * Created once, on first access, by the factory call.
     */
    val preferencesRepositoryLazy: Lazy<repository.PreferencesRepository> = lazy { AudioDependencyFactory(0)() as repository.PreferencesRepository }

    // States only the dispatch classes keep
    var waitingForReady = false
    var pendingStop = false
    var isLiveHighlightActive = false
    /**
     * Reads and writes isFavourite.
     */
    var isPlayerVisible
        get() = isFavourite
        set(value) { isFavourite = value }
    var repeatEnabled = false
    var hasRestoredState = false
    var isFirstLoad = true
    var isLoading = false
    @JvmField
    var isBuffering = false
    @JvmField
    var durationSet = false
    @JvmField
    var elapsedMillis = 0L
    @JvmField
    var totalMillis = 0L
    @JvmField
    var timerHandler: Handler? = null
    @JvmField
    var detailsBinding: bindings.PlayerDetailsBinding? = null

    fun quranViewModel() = quranViewModel
    fun favouriteViewModel() = favViewModel
    fun audioUrlApiViewModel() = audioDownloadViewModel
    fun downloadViewModel() = audioFileViewModel
    /**
     * Builds a new ParaTable on each call.
     */
    fun paraModel() = ParaTable(lazyJuzManager)
    /**
     * Both getters below build a new wrapper on every access.
     */
    val viewModel get() = PlayerSettings(lazyQuranManager.appPreferences)
    val prefsManager @JvmName("playerStores") get() = PlayerStores(lazyQuranManager)
    fun getPrefsManager() = prefsManager
    fun updateFontSizeDisplay(index: Int, frameLayout: FrameLayout) = updateFontSizeIndicator(index, frameLayout)
    val dataManager get() = LastSeenStore(this)
    val playbackViewModel get() = PlaybackRequests(this)

    fun setPlayingState(isPlaying: Boolean = false) = updatePlayingState(isPlaying)
    fun setLoadingState(isLoading: Boolean, isDownloading: Boolean) = updatePlayButton(isLoading, isDownloading)
    fun updatePlayButtons() = updatePlayButton(false, false)
    fun updatePlaybackUi() = updatePlayButton(false, false)
    fun updateProgressBar() {
        // Runs the progress update at once on the calling thread instead of posting it.
        progressRunnable?.run()
    }
    fun resetPlayerUi() = resetPlayerProgress()
    fun checkSessionValid() = hasValidSession()
    /**
     * Plays from startAyahIndex for the current suraParaNumber.
     */
    fun setParaFileUrls(paraNumber: Int, fileUrls: List<String>) = playAudioList(startAyahIndex, fileUrls)
    fun saveSuraZipUrl(surahNumber: Int?, zipUrl: String?) {
        // A null or empty URL starts no download.
        if (!zipUrl.isNullOrEmpty()) launchAudioZipDownload(surahNumber, zipUrl)
    }
    fun highlightAya(index: Int) = onAyahChanged(index)
    fun refreshAyaHighlight() = updateArabicFormat(useIndoPakFormat)
    fun updateTitles() = updateHeader()
    fun setupPlayerUi() = updateHeader()
    fun updatePlayerUi() = updateFavouriteIcon()
    fun updateRepeatUi(showToast: Boolean) {
        // The icon follows the repeatEnabled field that the dispatch classes keep, not the stored
        // preference.
        Glide.with(this).load(if (repeatEnabled) 2131165953 else 2131165951).into(binding.btnRepeat)
    }
    fun loadAudio() {
        // forceReload is true only for this synchronous call, so the click path loads again
        // instead of resuming.
        forceReload = true
        fromSuraPlayClickFun()
        forceReload = false
    }
    fun startPlayback() = fromSuraPlayClickFun()
    fun setupAyatsPlayback() {
        updateArabicFormat(useIndoPakFormat)
        updateTranslationText(translationLanguage)
    }
    fun resetPlayback() {
        audioService?.resetPlayback(false)
    }
    fun animateFrame(delta: Int, frameLayout: FrameLayout) = changeFontSize(delta, frameLayout)
    fun applyDarkMode(isNight: Boolean) = applyNightMode(isNight)
    fun applyTranslation(language: Int, fromUser: Boolean) = setTranslationLanguage(language, fromUser)
    /**
     * Redraws the translation in the current language.
     */
    fun loadTranslations(update: Boolean) = updateTranslationText(translationLanguage)
}
