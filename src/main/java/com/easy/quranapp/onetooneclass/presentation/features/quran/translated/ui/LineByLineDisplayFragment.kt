/*
 * Reader that opens one sura or juz from its navigation arguments and shows each ayah with its
 * translation. onFirstViewCreated copies the arguments and saved display settings into fields;
 * initContent then builds the list, the settings sheet and the header buttons, whose clicks go to
 * LineByLineActionFunction cases, and registers observers that route results to
 * LineByLineDisplayCallback cases. Ayahs arrive through hizbData, go to loadAllAyahs, and every
 * later change of theme, size, script, language or highlight copies the rows and submits a new
 * list. The first visible row is saved on onStop and restored through restoreLastSeen; audio
 * starts with a URL request whose answer the callback plays through audioService.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.content.ClipboardManager
import android.content.res.ColorStateList
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.VerseAdapter
import app.model.QuranTranslateModel
import app.ui.dialog.ConfirmDialogController
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel as SuraInfo
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentLinebylineDisplayBinding
import com.easy.quranapp.onetooneclass.databinding.LinebylineGotoSheetBinding
import com.easy.quranapp.onetooneclass.databinding.LinebylineSettingsSheetBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.quran.utils.enums.QuranLastSeenFeature
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import quran.model.ParaDataModel
import quran.model.QuranLastSeenModel
import repository.PreferencesRepository
import repository.QuranRepository
import java.io.File

/**
 * Line-by-line reader: the ayahs of one sura or juz, each with its English or Urdu translation,
 * with font size, dark mode, copy, share, bookmark and next/previous sura or juz.
 */
class LineByLineDisplayFragment :
    ViewBindingFragment<FragmentLinebylineDisplayBinding>(FragmentLinebylineDisplayBinding::inflate) {

    val args: LineByLineDisplayFragmentArgs by navArgs()
    var fontSizeIndicator: View? = null

    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance; its
     * factory comes from LineByLineActionFunction case 17.
     */
    val quranViewModel: QuranBookMViewModel by activityViewModels(factoryProducer = {
        LineByLineActionFunction(this, 17)() as ViewModelProvider.Factory
    })
    val viewModel: QuranAllDataViewModel by activityViewModels()
    /**
     * Assigned, not delegated, so callers hold the Lazy and must read .value to build the
     * repository.
     */
    val deferredSettings = lazy { PreferencesRepository() }
    val onlineViewModel: AudioURLAPIViewModel by viewModels(factoryProducer = {
        LineByLineActionFunction(this, 18)() as ViewModelProvider.Factory
    })
    val quranDatabaseViewModel: DownAudioViewModel by viewModel()
    @get:JvmName("prefsManagerValue")
    val prefsManager by lazy { DIComponent() }
    val dataManager by lazy { QuranRepository() }
    val permissionManager = lazy { ConfirmDialogController() }
    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment is created; the result goes to DisplayFragmentCallbacks.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), DisplayFragmentCallbacks(this))

    /**
     * Null while the fragment is not attached to a context.
     */
    val clipboardManager: ClipboardManager?
        get() = context?.getSystemService(ClipboardManager::class.java)

    var lineAdapter: VerseAdapter? = null
    lateinit var lineByLineLinearLayoutManager: LinearLayoutManager
    /**
     * Null until initContent creates the manager, which makes saveLastSeen and restoreLastSeen do
     * nothing before then.
     */
    val lineByLineLayoutManager: LinearLayoutManager?
        get() = if (::lineByLineLinearLayoutManager.isInitialized) lineByLineLinearLayoutManager else null
    var headerBinding: LinebylineSettingsSheetBinding? = null
    var sheetBinding: LinebylineGotoSheetBinding? = null
    var fontSizeDialog: BottomSheetDialog? = null
    var audioSheetDialog: BottomSheetDialog? = null
    @JvmField
    var gestureDetector: GestureDetector? = null
    val topScrollListener = ParagraphScrollListener(this, 0)
    val middleScrollListener = ParagraphScrollListener(this, 1)
    val bottomScrollListener = ParagraphScrollListener(this, 2)

    var suraList: ArrayList<SuraInfo?>? = null
    var juzList: ArrayList<ParaDataModel>? = null
    var ayahs: ArrayList<QuranTranslateModel>? = null
    @JvmField
    var translations: ArrayList<QuranTranslateModel>? = null
    var displayedItems: ArrayList<Any?>? = null
    var allAyahsJob: Job? = null
    /**
     * Created already completed, so a join on it returns at once until a running job replaces it.
     */
    var allDataJoinJob: Job = Job().apply { complete() }
    var allSuraInfoJoinJob: Job = Job().apply { complete() }

    var fromSura = false
    var suraNumber = 0
    var paraNumber = 0
    /**
     * Stays -1 until updateSuraOrParaIndex runs; playSelectedSuraOrPara does nothing while it is
     * negative.
     */
    var currentSuraParaIndex = -1
    // Start (inclusive) and end (exclusive) of the shown range in the whole-Quran ayah list.
    var lastSeenPara = 0
    var lastSeenSura = 0
    var lastSeenAyah = 0
    var scrollAyahIndex = 0
    var suraTitle = ""
    var suraTitleEnglish = ""
    var paraTitle = ""
    var paraTitleEnglish = ""

    // The mode and titles under the names the rows read.
    val isSuraMode get() = fromSura
    val suraArabicTitle get() = suraTitle
    val suraEnglishTitle get() = suraTitleEnglish
    val paraArabicTitle get() = paraTitle
    val paraEnglishTitle get() = paraTitleEnglish
    val currentPara get() = lastSeenPara
    val currentSura get() = lastSeenSura
    /**
     * Copied from the suraVerses argument and saved back as surJuzVerses.
     */
    var audioFileCount = 0
    var audioStartIndex = 0

    var darkMode = false
    var lineByLineDarkModeEnabled = false
    var arabicTextSize = 0
    var translationLanguage = 0
    var isUthmani = false
    var isUpdating = false
    var isPlaying = false
    var playingAudio = false
    var serviceActive = false
    var resumeLock = false
    var sessionAllowed = false
    var rationaleShown = false
    var currentHighlightIndex = -1

    // Scroll requests and the translation flag the ayah loader resets for each new list.
    var resumeFromLastSeen = false
    var scrollToLastSeen = false
    var scrollToSelected = false
    var showTranslation = true

    var audioService: QuranAudioPlayerService? = null
    var audioUrlsRequest: AudioURLsRequest? = null
    /**
     * Fixed reciter folder, used both in URL requests and in the local audio path.
     */
    val reciterFolder = "qari_shuraim"
    val audioSourceType = "online"
    var audioDirectory: File? = null

    /**
     * The property's getter already compiles to getQuranDatabaseViewModel, so this function has
     * another JVM name.
     */
    @JvmName("getQuranDatabaseViewModelFn")
    fun getQuranDatabaseViewModel() = quranDatabaseViewModel

    /**
     * A session younger than 27 days (2,332,800,000 ms) with a stored id counts as valid.
     */
    val isSessionValid: Boolean
        get() {
            val prefs = prefsManager.getDataStore()
            // A zero or negative time or an empty id fails before the age is checked.
            if (prefs.userSessionIdTime <= 0L || prefs.userSessionId.isEmpty()) return false
            // Example: a session stored 10 days ago is 864,000,000 ms old, which is within the
            // limit, so it is valid.
            return System.currentTimeMillis() - prefs.userSessionIdTime <= 2332800000L
        }

    override fun onFirstViewCreated() {
        fromSura = args.fromSura
        suraNumber = args.suraNumber
        // Juz rows pass a one-based juz number; the reader keeps it zero-based like its index.
        paraNumber = if (args.paraNumber > 0) args.paraNumber - 1 else 0
        lastSeenPara = args.surJuzStartIndex
        lastSeenSura = args.surJuzEndIndex
        suraTitle = args.suraNameArab
        suraTitleEnglish = args.suraNameEng
        paraTitle = args.paraName
        paraTitleEnglish = args.paraNameEng
        audioFileCount = args.suraVerses
        // A resume or a bookmark opens at the saved row and offset.
        if (args.fromlastSeen || args.fromBookmark) {
            scrollAyahIndex = args.startPage
            lastSeenAyah = args.seenScrollPos
        }
        // Must follow the assignments above, because the index comes from fromSura, suraNumber and
        // paraNumber.
        updateSuraOrParaIndex()
        juzList = dataManager.getParaList()
        val context = requireContext()
        // Falls back to the default typeface when the font resource can't be loaded; the second
        // font is passed as it is, possibly null.
        val indoPakFont = ResourcesCompat.getFont(context, R.font.arabic_quran) ?: android.graphics.Typeface.DEFAULT
        lineAdapter = VerseAdapter(indoPakFont, ResourcesCompat.getFont(context, R.font.arabic_quran), 1)
        val preferences = prefsManager.getTranslationRepository().preferences
        // All display settings come from the translation repository's preferences, under the same
        // keys the setters below write.
        darkMode = preferences.getBoolean("linebyline_dark_mode_enabled", false)
        lineByLineDarkModeEnabled = darkMode
        arabicTextSize = preferences.getInt("linebyline_arabic_text_size_key", 0)
        translationLanguage = preferences.getInt("linebyline_translation_language_model_key", 0)
        // The format is stored as an Int; only 1 means Uthmani.
        isUthmani = preferences.getInt("quran_linebyline_arabic_format_key", 0) == 1
    }

    /**
     * Uses the adapter and settings that onFirstViewCreated set, so that must have run first.
     */
    override fun initContent() {
        // The adapter holds the fragment as payload until onDestroyView clears it.
        lineAdapter?.payload = this
        lineByLineLinearLayoutManager = LinearLayoutManager(requireContext())
        binding.list.layoutManager = lineByLineLinearLayoutManager
        binding.list.adapter = lineAdapter
        updateTitle()
        applyThemeColors()

        headerBinding = LinebylineSettingsSheetBinding.inflate(LayoutInflater.from(requireContext()))
        fontSizeDialog = BottomSheetDialog(requireContext()).apply { setContentView(headerBinding!!.root) }
        headerBinding?.let { sheet ->
            sheet.fontSizeText.text = (arabicTextSize + 1).toString()
            sheet.btnFontPlus.setDebouncedClickListener(300L, LineByLineActionFunction(this, 1))
            sheet.btnFontMinus.setDebouncedClickListener(300L, LineByLineActionFunction(this, 2))
            sheet.progress.setDebouncedClickListener(300L, LineByLineActionFunction(this, 3))
            sheet.btnNightMode.setDebouncedClickListener(300L, LineByLineActionFunction(this, 8))
            sheet.btnDayMode.setDebouncedClickListener(300L, LineByLineActionFunction(this, 9))
        }
        // On first entry translations is still null, so the language label is set and the rebuild
        // returns at once.
        applyTranslationLanguage(translationLanguage)

        binding.header.btnBack.setDebouncedClickListener(500L) { findNavController().navigateUp() }
        binding.header.icon.setDebouncedClickListener(500L, LineByLineActionFunction(this, 6))
        binding.header.btnNextPage.setDebouncedClickListener(500L, LineByLineActionFunction(this, 11))
        binding.header.btnPrevPage.setDebouncedClickListener(500L, LineByLineActionFunction(this, 12))
        binding.header.retryIcon.setDebouncedClickListener(500L, LineByLineActionFunction(this, 13))

        // Sura data goes to callback case 10.
        viewModel.suraData.observe(viewLifecycleOwner, Observer { LineByLineDisplayCallback(this, 10)(it) })
        viewModel.hizbData.observe(viewLifecycleOwner, Observer { list ->
            if (list != null && list.isNotEmpty() && translations == null) {
                ayahs = list
                loadAllAyahs()
            }
        })
        // URLs, errors and app-check tokens go to callback cases 1, 2 and 3, and bookmark triggers
        // to case 5.
        onlineViewModel.suraURLs.observe(viewLifecycleOwner, Observer { LineByLineDisplayCallback(this, 1)(it) })
        onlineViewModel.error.observe(viewLifecycleOwner, Observer { LineByLineDisplayCallback(this, 2)(it) })
        onlineViewModel.appCheckToken.observe(viewLifecycleOwner, Observer { LineByLineDisplayCallback(this, 3)(it) })
        quranViewModel.bookMarkTrigger.observe(viewLifecycleOwner, Observer { LineByLineDisplayCallback(this, 5)(it) })
    }

    override fun onStop() {
        // Runs before super.onStop, while the list and its layout manager still exist.
        saveLastSeen()
        super.onStop()
    }

    override fun onDestroyView() {
        // Dismissing the sheet before the view goes keeps its window from outliving the view.
        fontSizeDialog?.dismiss()
        fontSizeDialog = null
        headerBinding = null
        lineAdapter?.payload = null
        // Detaches the adapter so it no longer holds the destroyed list.
        binding.list.adapter = null
        super.onDestroyView()
    }

    /**
     * The first visible row and its offset are stored per mode, and the reader becomes the one
     * QuranFragment's resume card opens.
     */
    fun saveLastSeen() {
        val manager = lineByLineLayoutManager ?: return
        val position = manager.findFirstVisibleItemPosition()
        // -1 means no row is visible, for example an empty list, and then nothing is saved.
        if (position < 0) return
        // The first row's top edge is negative when it is partly scrolled off, e.g. -40, and
        // restoreLastSeen passes it back as the scroll offset.
        val offset = manager.findViewByPosition(position)?.top ?: 0
        val store = prefsManager.getTranslationRepository()
        val model = QuranLastSeenModel(
            startPage = position,
            suraNameArabic = if (fromSura) suraTitle else paraTitle,
            suraNameEnglish = if (fromSura) suraTitleEnglish else paraTitleEnglish,
            paraNumber = paraNumber + 1,
            suraNumber = suraNumber,
            lastSeenPos = offset,
            surJuzStartIndex = lastSeenPara,
            surJuzEndIndex = lastSeenSura,
            surJuzVerses = audioFileCount
        )
        // Each mode has its own key, so a sura position and a juz position are kept apart.
        if (fromSura) {
            store.setLastSeenModel("linebyline_sura_last_seen_model_key", model)
            store.setLastSeenFeature(QuranLastSeenFeature.LINE_BY_LINE_SURA)
        } else {
            store.setLastSeenModel("linebyline_para_last_seen_model_key", model)
            store.setLastSeenFeature(QuranLastSeenFeature.LINE_BY_LINE_PARA)
        }
    }

    fun updateSuraOrParaIndex() {
        // Sura mode uses suraNumber unchanged; juz mode uses the zero-based paraNumber.
        currentSuraParaIndex = if (fromSura) suraNumber else paraNumber
    }

    fun updateTitle() {
        // Shows the English title, or the Arabic one when the English is empty.
        binding.header.title.text = if (fromSura) suraTitleEnglish.ifEmpty { suraTitle } else paraTitleEnglish.ifEmpty { paraTitle }
    }

    fun loadAllAyahs() {
        val whole = ayahs ?: return
        // Cancels a load still running, so only the newest list is loaded; the launch is tied to
        // the view and stops with it.
        allAyahsJob?.cancel()
        allAyahsJob = viewLifecycleOwner.lifecycleScope.launch { startAyatsLoad(ArrayList(whole)) }
    }

    fun restoreLastSeen() {
        // Example: a saved row 12 with offset -40 opens with row 12 scrolled 40 px above the top.
        lineByLineLayoutManager?.scrollToPositionWithOffset(scrollAyahIndex, lastSeenAyah)
        // Reset so a later call goes to the top instead of the old place.
        scrollAyahIndex = 0
        lastSeenAyah = 0
    }

    /**
     * Rebuilds the shown rows with the current dark mode, font size, script and language.
     */
    fun applyTranslationSettings(dark: Boolean, startUp: Boolean) {
        // Nothing to restyle before the first rows arrive.
        val current = translations ?: return
        isUpdating = true
        // Every row is copied with the current settings, so the new list holds new items for the
        // adapter.
        val styled = ArrayList(current.map {
            it.copy(
                isDarkMode = dark, arabicTextSize = arabicTextSize, isUthmaniFormat = isUthmani,
                translationLanguageType = translationLanguage
            )
        })
        // The completion task gets 0 for a start-up rebuild and 1 otherwise.
        lineAdapter?.submitList(ArrayList<Any>(styled), PlaylistRefreshTask(this, styled, if (startUp) 0 else 1))
        // Case 2 runs after the list has handled the new rows.
        binding.list.post(FragmentActionRunnable(this, 2))
    }

    // The stores DispatchRunnable's font-size indicator reads, and its size display.
    fun getPrefsManager() = PrefsStores(prefsManager)

    class PrefsStores(private val component: DIComponent) {
        fun settings() = component.getTranslationRepository()
    }

    fun updateFontSizeDisplay(size: Int, indicator: FrameLayout) {
        headerBinding?.fontSizeText?.text = (size + 1).toString()
        indicator.invalidate()
    }

    fun changeFontSize(step: Int, indicator: FrameLayout) {
        // The size is kept between 0 and 5. Example: 5 plus 1 stays 5, equals the current size,
        // and nothing is saved or redrawn; 2 minus 1 gives 1, is saved and shows "2".
        val size = (arabicTextSize + step).coerceIn(0, 5)
        if (size == arabicTextSize) return
        arabicTextSize = size
        prefsManager.getTranslationRepository().preferences.edit()
            .putInt("linebyline_arabic_text_size_key", size).apply()
        headerBinding?.fontSizeText?.text = (size + 1).toString()
        indicator.invalidate()
        applyTranslationSettings(darkMode, false)
    }

    @JvmName("setTranslationLanguageFn")
    fun setTranslationLanguage(language: Int) {
        // Only stores the choice; applyTranslationLanguage rebuilds the rows.
        translationLanguage = language
        prefsManager.getTranslationRepository().preferences.edit()
            .putInt("linebyline_translation_language_model_key", language).apply()
    }

    fun applyTranslationLanguage(language: Int) {
        // 0 is shown as English, any other value as Urdu.
        headerBinding?.progress?.text = if (language == 0) "English" else "Urdu"
        // Rows are rebuilt only when the first row's language differs from the requested one.
        if (translations?.firstOrNull()?.translationLanguageType != language) applyTranslationSettings(darkMode, false)
    }

    fun updateDarkModeState(dark: Boolean) = applyLineByLineDarkMode(dark, false)

    fun applyLineByLineDarkMode(enabled: Boolean, startUp: Boolean) {
        darkMode = enabled
        lineByLineDarkModeEnabled = enabled
        prefsManager.getTranslationRepository().preferences.edit()
            .putBoolean("linebyline_dark_mode_enabled", enabled).apply()
        // Persists the choice, then recolors the screen before restyling the rows.
        applyThemeColors()
        applyTranslationSettings(enabled, startUp)
    }

    fun applyThemeColors() {
        // Returns when the fragment is detached, since colors need a context.
        val context = context ?: return
        val background = ContextCompat.getColor(context, if (darkMode) R.color.quran_background_night else R.color.quran_background)
        binding.root.setBackgroundColor(background)
        binding.emptyText.setTextColor(ContextCompat.getColor(context, if (darkMode) R.color.quran_text_night else R.color.quran_text))
    }

    fun updateBookmarkState(dark: Boolean) {
        // true tints the header icon with the accent color, false with the on-primary color.
        binding.header.icon.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), if (dark) R.color.quran_accent else R.color.quran_on_primary))
    }

    fun setCurrentHighlight(index: Int) {
        val rows = translations ?: return
        val previous = currentHighlightIndex
        currentHighlightIndex = index
        // Only the previous and the new row are copied. Example: previous 3, index 4 makes row 3
        // inactive and row 4 active; index -1 only clears the previous row.
        val updated = ArrayList(rows.mapIndexed { i, row ->
            if (i == index || i == previous) row.copy(isCurrentItemActive = i == index) else row
        })
        lineAdapter?.submitList(ArrayList<Any>(updated), PlaylistRefreshTask(this, updated, 1))
    }

    fun clearHighlight() {
        // Marks audio as stopped before removing the highlight.
        playingAudio = false
        setCurrentHighlight(-1)
    }

    fun setPlayingState(playing: Boolean = false) {
        isPlaying = playing
        updatePlayButton(playing, false)
    }

    fun updatePlayButton(playing: Boolean, buffering: Boolean) {
        // The caption reads stop while audio plays or buffers, otherwise the verse-audio label.
        binding.header.caption.text = getString(if (playing || buffering) R.string.quran_stop else R.string.verse_audio)
    }

    fun updateTranslationEnabled(enabled: Boolean) {
        // true shows the footer; false leaves its visibility as it was.
        binding.header.footer.visibility = if (enabled) View.VISIBLE else binding.header.footer.visibility
    }

    /**
     * playSura and playPara take the same path.
     */
    fun playSura(play: Boolean) = playSelectedSuraOrPara(play)

    fun playPara(play: Boolean) = playSelectedSuraOrPara(play)

    /**
     * Asks the audio URL API for the files of the shown sura, or of every sura in the shown juz;
     * the answer reaches LineByLineDisplayCallback 1, which plays them.
     */
    fun playSelectedSuraOrPara(play: Boolean = true) {
        if (currentSuraParaIndex < 0) return
        isPlaying = play
        playingAudio = play
        // A sura asks for the one-based sura number, e.g. index 0 gives [1]; a juz asks for its
        // surahs from paraSurahs.
        val suras = if (fromSura) listOf(currentSuraParaIndex + 1) else dataManager.paraSurahs[currentSuraParaIndex]
        val request = AudioURLsRequest(suras, audioSourceType, reciterFolder)
        audioUrlsRequest = request
        val prefs = prefsManager.getDataStore()
        // The session id and app-check token come from the data store; the error text is what a
        // failure reports.
        onlineViewModel.getOnlineSuraURLsList(prefs.userSessionId, prefs.userAppCheckToken, request, getString(R.string.err_something_went_wrong))
    }

    fun playAudioFrom(index: Int, urls: List<String>) {
        playingAudio = true
        // Plays the URLs from the given index, labelled with the English title of the current
        // mode.
        audioService?.playPlaylist(
            urls, context, index, false, suraParaName = if (fromSura) suraTitleEnglish else paraTitleEnglish,
            startIndex = audioStartIndex, autoPlay = true
        )
    }

    fun buildCachedAudios() {
        // The folder sits under the app's internal files directory, one per reciter.
        audioDirectory = File(requireContext().filesDir, "quran/quranAudios/arabicAudios/$reciterFolder")
    }
}
