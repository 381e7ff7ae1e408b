/*
 * Builds and holds the display data for a Quran reader. It opens a bundled Room database once per
 * process, hands its DAO to dataSource, and keeps LiveData holders and cached lists for screens to
 * observe. buildSuraSections walks every aya in order, appending each aya's text and a small
 * bracketed number to two parallel builders, one per script, and attaches a click span through
 * addAyaClickSpan. Whenever the sura or the page number changes, fillSectionHeader moves the
 * finished builders into a SectionHeader on the current DisplaySettings. The result holds one
 * DisplaySettings per page, with one header per sura segment on that page.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels

import android.app.Application
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranRoomDatabase
import com.easy.quranapp.onetooneclass.utils.listeners.quran.CustomClickableSpan
import app.data.dao.TypedDelegate
import entity.AyaItem
import entity.SuraInfo
import kotlinx.coroutines.launch
import quran.model.AyaClickModel
import quran.model.DisplaySettings
import quran.model.ParaDataModel
import page.SectionHeader
import preferences.PreferenceStore
import repository.QuranRepository
import app.model.QuranTranslateModel

/**
 * Extends AndroidViewModel so the application context is at hand for opening the database and the
 * preferences.
 */
class QuranAllDataViewModel(
    application: Application,
) : AndroidViewModel(application) {
    /**
     * Created on first access, not at construction; buildSuraSections reads the para list from it.
     */
    val quranRepository by lazy { QuranRepository() }
    /**
     * Must stay declared above the init block: Kotlin runs property initializers and init blocks
     * in source order, so the init below would otherwise see this property uninitialised.
     */
    val dataSource = TypedDelegate(24, false)

    init {
        // Double-checked locking: the outer check skips the lock once the shared instance exists,
        // and the inner check stops two ViewModels that raced through the lock from both building
        // a database.
        if (QuranRoomDatabase.instance == null) {
            synchronized(QuranRoomDatabase::class.java) {
                if (QuranRoomDatabase.instance == null) {
                    // On first creation the database file is copied from the asset; on a schema
                    // version mismatch Room discards and recreates it instead of failing.
                    QuranRoomDatabase.instance = Room.databaseBuilder(
                            application.applicationContext,
                            QuranRoomDatabase::class.java,
                            "arabicquran"
                        ).fallbackToDestructiveMigration()
                        .createFromAsset(
                            "quran/arabicquran.db"
                        ).build()
                }
            }
        }
        val database = QuranRoomDatabase.instance
        dataSource.target = database?.quranDao()
    }

    /**
     * Initialised after the init block because of declaration order; the preferences file opened
     * with MODE_PRIVATE is private to the app.
     */
    val preferenceStore = PreferenceStore(
        application.getSharedPreferences("quran_preferences", Context.MODE_PRIVATE)
    )
    /**
     * Each mutable holder is written here, and the mapped LiveData beside it passes values through
     * unchanged, so observers get a read-only view.
     */
    val suraLiveData = MutableLiveData<ArrayList<SuraInfo>?>()
    val suraData: LiveData<ArrayList<SuraInfo>?> = suraLiveData.map { it }
    val pageLiveData = MutableLiveData<ArrayList<DisplaySettings>?>()
    val pageData: LiveData<ArrayList<DisplaySettings>?> = pageLiveData.map { it }
    val hizbLiveData = MutableLiveData<ArrayList<QuranTranslateModel>?>()
    val hizbData: LiveData<ArrayList<QuranTranslateModel>?> = hizbLiveData.map { it }
    val statusLiveData = MutableLiveData<AyaClickModel?>()
    /**
     * Cached lists shared with the screens; buildSuraSections appends each built
     * QuranTranslateModel to ayaItems only while that field holds a list, and drops the models
     * while it is null.
     */
    var suraItems: ArrayList<AyaItem>? = null
    var ayaItems: ArrayList<QuranTranslateModel>? = null
    var juzItems: ArrayList<SuraInfo>? = null
    var hizbItems: ArrayList<DisplaySettings>? = null

    // Drawable resource ids of the sura icons, in sura order
    val pageImageIds: List<Int> = listOf(
        2131166136, 2131166162, 2131166173, 2131166184, 2131166195, 2131166206, 2131166217,
        2131166228, 2131166239, 2131166137, 2131166148, 2131166154, 2131166155, 2131166156, 2131166157,
        2131166158, 2131166159, 2131166160, 2131166161, 2131166163, 2131166164, 2131166165, 2131166166,
        2131166167, 2131166168, 2131166169, 2131166170, 2131166171, 2131166172, 2131166174, 2131166175,
        2131166176, 2131166177, 2131166178, 2131166179, 2131166180, 2131166181, 2131166182, 2131166183,
        2131166185, 2131166186, 2131166187, 2131166188, 2131166189, 2131166190, 2131166191, 2131166192,
        2131166193, 2131166194, 2131166196, 2131166197, 2131166198, 2131166199, 2131166200, 2131166201,
        2131166202, 2131166203, 2131166204, 2131166205, 2131166207, 2131166208, 2131166209, 2131166210,
        2131166211, 2131166212, 2131166213, 2131166214, 2131166215, 2131166216, 2131166218, 2131166219,
        2131166220, 2131166221, 2131166222, 2131166223, 2131166224, 2131166225, 2131166226, 2131166227,
        2131166229, 2131166230, 2131166231, 2131166232, 2131166233, 2131166234, 2131166235, 2131166236,
        2131166237, 2131166238, 2131166240, 2131166241, 2131166242, 2131166243, 2131166244, 2131166245,
        2131166246, 2131166247, 2131166248, 2131166249, 2131166138, 2131166139, 2131166140, 2131166141,
        2131166142, 2131166143, 2131166144, 2131166145, 2131166146, 2131166147, 2131166149, 2131166150,
        2131166151, 2131166152, 2131166153
    )

    /**
     * Each list is cleared and set to null only when it is non-empty; an empty list keeps its
     * reference, and a null field is left alone.
     */
    fun clearCachedLists() {
        suraItems?.takeIf { it.isNotEmpty() }?.let {
            // Clearing before dropping the reference also empties the list for any other code
            // still holding the same instance.
            suraItems!!.clear()
            suraItems = null
        }

        ayaItems?.takeIf { it.isNotEmpty() }?.let {
            ayaItems!!.clear()
            ayaItems = null
        }

        juzItems?.takeIf { it.isNotEmpty() }?.let {
            juzItems!!.clear()
            juzItems = null
        }

        hizbItems?.takeIf { it.isNotEmpty() }?.let {
            hizbItems!!.clear()
            hizbItems = null
        }
    }

    fun loadQuranData() {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch { loadQuranDataBody() }
    }

    /**
     * Attaches one click span that covers an aya's text and its number. listIndex is the aya's
     * position in the source list, adapterPos is the index of the page entry being built, and the
     * span gets a reference back to this ViewModel.
     */
    fun addAyaClickSpan(
        builder: SpannableStringBuilder,
        startIndex: Int,
        endIndex: Int,
        aya: AyaItem,
        listIndex: Int, adapterPos: Int, isUthmaniText: Boolean,
    ) {
        // Empty, reversed or out-of-bounds ranges are skipped silently, since setSpan would throw
        // on them.
        if (startIndex < 0 || endIndex <= startIndex) return
        if (endIndex > builder.length) return
        val clickSpan: CustomClickableSpan = AyahClickableSpan(
            aya, listIndex, isUthmaniText, this, adapterPos,
        )
        // Numbers in sura 1 are shifted down by one to match the number shown in the text: sura 1
        // aya 2 gets customId 1, while sura 2 aya 5 keeps 5.
        clickSpan.customId = if (aya.suraNumber == 1) aya.ayaNumber - 1 else aya.ayaNumber
        clickSpan.listPos = adapterPos
        clickSpan.suraNumber = aya.suraNumber
        clickSpan.pageDbNum = aya.pageNumber
        clickSpan.ayaText = aya.indopakText
        // The Uthmani text gets the same single-character substitution used when the Uthmani page
        // text is built, so the stored text matches what is displayed.
        clickSpan.ayaTextUthmani = aya.uthmaniText.replace('\u06DF', '\u0652')

        if (startIndex >= 0 && startIndex < endIndex && endIndex <= builder.length) {
            builder.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Closes off the current segment: the text builders go into the header, the header is appended
     * to the DisplaySettings, and the page-level fields are set from newAya. It is called both on
     * a sura change and at a page end, so a later call for the same DisplaySettings overwrites the
     * page fields with the latest aya.
     */
    fun fillSectionHeader(
        sections: SectionHeader,
        pageBuilder: SpannableStringBuilder,
        pageBuilderUthmani: SpannableStringBuilder,
        listOfDisplaySettings: DisplaySettings,
        newAya: AyaItem,
        paraList: ArrayList<ParaDataModel>,
        isRukuEnabled: Boolean,
        rukuNumber: Int,
        currentSura: Int,
        model: QuranTranslateModel,
        layoutModel: Int
    ) {
        sections.pageText = pageBuilder
        // A layoutModel equal to 1 sets isPageMode on both header and page; any other value clears
        // it.
        sections.isPageMode = layoutModel == 1
        sections.pageTextUthmani = pageBuilderUthmani
        listOfDisplaySettings.headers.add(sections)

        listOfDisplaySettings.paraNumber = newAya.paraNumber
        listOfDisplaySettings.isPageMode = layoutModel == 1

        // Paras are looked up at paraNumber minus one. For a missing entry the safe call yields
        // null, and toString turns that into the text "null".
        listOfDisplaySettings.paraName =
            paraList.getOrNull(newAya.paraNumber - 1)?.paraNameArabic.toString()
        // A missing para entry falls back to a fixed icon id.
        val iconPara = paraList.getOrNull(
            newAya.paraNumber - 1
        )?.paraIcon ?: 2131166098

        listOfDisplaySettings.paraIcon = iconPara
        listOfDisplaySettings.pageNumber = newAya.pageNumber
        // Sura icons are indexed by sura number minus one; a currentSura of -1, or one beyond the
        // list size, falls back to the first id.
        listOfDisplaySettings.suraIcon =
            pageImageIds.getOrNull(currentSura - 1) ?: 2131166136
        listOfDisplaySettings.isRukuEnabled = isRukuEnabled
        listOfDisplaySettings.rukuNumber = rukuNumber
        // The para icon is also copied onto the model passed in, which is the model of the aya
        // that triggered this call.
        model.paraIcon = iconPara
    }

    companion object {
        /**
         * Builds the page list in one pass over dbLists, relying on its order so that sura and
         * page changes show up as differences between neighbouring ayas.
         */
        fun buildSuraSections(
            viewModel: QuranAllDataViewModel,
            dbLists: ArrayList<AyaItem>,
            arrSuraNames: ArrayList<SuraInfo>,
            isRukuEnabled: Boolean, rukuNumber: Int,
            isDarkThem: Boolean, length: Int,
            layoutModel: Int, layoutScript: Int
        ): ArrayList<DisplaySettings> {
            val listOfDisplaySettings = ArrayList<DisplaySettings>()
            val paraList = viewModel.quranRepository.getParaList()
            // Any other input returns an empty list: dbLists must hold exactly 6236 ayas,
            // arrSuraNames exactly 114 suras, and the para list at least one entry.
            if (dbLists.size != 6236 || arrSuraNames.size != 114 || paraList.isEmpty()) {
                return listOfDisplaySettings
            }
            // -1 matches no sura, so the first processed aya always enters the sura-change branch.
            // That first call fills the still-empty initial header with currentSura -1, so its
            // sura icon is the fallback id.
            var currentSura = -1
            var pageBuilder = SpannableStringBuilder()
            var pageBuilderUthmani = SpannableStringBuilder()
            var sections = SectionHeader()
            var listOfSura = DisplaySettings()
            val ayaList = dbLists.size
            for (index in 0 until ayaList) {
                val newAya = dbLists[index]
                // Sura 1 aya 1 is skipped entirely and gets no model, text or number, so numbering
                // in sura 1 starts from aya 2.
                if (newAya.suraNumber == 1 && newAya.ayaNumber == 1) continue
                val newModelForTheme = QuranTranslateModel(
                    ayaIndex = newAya.ayaIndex,
                    suraNumber = newAya.suraNumber,
                    ayaNumber = newAya.ayaNumber,
                    engKanzulIrfan = newAya.engKanzulIrfan,
                    urduKanzulIrfan = newAya.urduKanzulIrfan,
                    isRuku = newAya.isRuku,
                    isSajda = newAya.isSajda,
                    paraNumber = newAya.paraNumber,
                    suraRukuNumber = newAya.suraRukuNumber,
                    sajdaNumber = newAya.sajdaNumber,
                    paraRukuNumber = newAya.paraRukuNumber,
                    totalRuku = newAya.totalRuku,
                    pageNumber = newAya.pageNumber,
                )
                // On a sura change, the text gathered so far is closed into a header on the
                // current page, and a fresh header marked isSuraStart begins for the new sura.
                if (currentSura != newAya.suraNumber) {
                    // Fill header
                    viewModel.fillSectionHeader(
                        sections,
                        pageBuilder,
                        pageBuilderUthmani,
                        listOfSura,
                        newAya,
                        paraList,
                        isRukuEnabled,
                        rukuNumber,
                        currentSura,
                        newModelForTheme,
                        layoutModel
                    )
                    // Reset for new sura
                    val (first, second, third) = Triple(
                        SectionHeader(),
                        SpannableStringBuilder(),
                        SpannableStringBuilder()
                    )
                    sections = first
                    pageBuilder = second
                    pageBuilderUthmani = third

                    currentSura = newAya.suraNumber
                    val getItem =
                        arrSuraNames.getOrNull(currentSura - 1)
                    // If the sura name is missing, the new header stays blank and the model is not
                    // marked as a sura change.
                    if (getItem != null) {
                        sections.suraNameArabic =
                            getItem.suraNameArabic
                        sections.suraNumber = currentSura
                        sections.suraIcon =
                            viewModel.pageImageIds.getOrNull(
                                currentSura - 1
                            ) ?: 2131166136
                        sections.isSuraStart = true
                        sections.isRukuEnabled = isRukuEnabled
                        sections.rukuNumber = rukuNumber
                        newModelForTheme.suraIcon = viewModel.pageImageIds.getOrNull(
                            currentSura - 1
                        ) ?: 2131166136
                        newModelForTheme.suraVerses =
                            getItem.suraVerses
                        newModelForTheme.isSuraChange = true
                    }
                }

                newModelForTheme.isDarkMode = isDarkThem
                newModelForTheme.isUthmaniFormat = layoutScript == 1
                newModelForTheme.arabicTextSize = length
                // Example: sura 1 aya 3 gives "2", while sura 36 aya 12 gives "12". Because sura 1
                // aya 1 is skipped, raw is at least 1 in sura 1.
                val raw = if (newAya.suraNumber == 1) newAya.ayaNumber - 1 else newAya.ayaNumber
                val numberOnly = raw.toString()
                val spanNumber = createNumberSpan(numberOnly)
                // When no number span is produced, the aya adds no text to either page builder and
                // its model keeps no text.
                if (spanNumber != null) {
                    val startIndexPage = pageBuilder.length
                    pageBuilder.append(newAya.indopakText)
                    pageBuilder.append(spanNumber)
                    val ayaEndIndex = pageBuilder.length
                    // The click span runs from the start of the aya text to the end of its number.
                    // listOfDisplaySettings.size is the index this page will get once it is added.
                    viewModel.addAyaClickSpan(
                        pageBuilder, startIndexPage, ayaEndIndex, newAya,
                        index, listOfDisplaySettings.size, false
                    )
                    val startIndexPageUthmani = pageBuilderUthmani.length
                    pageBuilderUthmani.append(newAya.uthmaniText.replace('\u06DF', '\u0652'))
                    pageBuilderUthmani.append(spanNumber)

                    val ayaEndIndexUthmani = pageBuilderUthmani.length
                    viewModel.addAyaClickSpan(
                        pageBuilderUthmani, startIndexPageUthmani, ayaEndIndexUthmani,
                        newAya, index, listOfDisplaySettings.size, true
                    )

                    // Each model gets its own builder with a fresh number span, separate from the
                    // page builders, so the page text's spans are not shared with it.
                    newModelForTheme.indopakText = createNumberSpan(numberOnly)?.let {
                        SpannableStringBuilder(newAya.indopakText).append(it)
                    } ?: ""

                    newModelForTheme.uthmaniText = createNumberSpan(numberOnly)?.let {
                        SpannableStringBuilder(newAya.uthmaniText.replace('\u06DF', '\u0652')).append(it)
                    } ?: ""

                    // The copy fields keep the raw database text without the number, and the
                    // Uthmani copy keeps its characters unreplaced.
                    newModelForTheme.ayatCopyIndoPak = newAya.indopakText
                    newModelForTheme.ayatCopyUthmani = newAya.uthmaniText
                }
                // A page ends at the last aya or when the next aya has a different page number;
                // the short-circuit keeps dbLists[index + 1] from being read on the last aya.
                // Example: after the last aya of page 4, the next aya is on page 5, so page 4 is
                // closed.
                if (index == ayaList - 1 || newAya.pageNumber != dbLists[index + 1].pageNumber) {
                    viewModel.fillSectionHeader(
                        sections,
                        pageBuilder,
                        pageBuilderUthmani,
                        listOfSura,
                        newAya,
                        paraList,
                        isRukuEnabled,
                        rukuNumber,
                        currentSura,
                        newModelForTheme,
                        layoutModel
                    )
                    // The finished page is stored and all builders restart, but currentSura is
                    // kept, so a sura that runs onto the next page continues under a header
                    // without sura details.
                    listOfDisplaySettings.add(listOfSura)
                    listOfSura = DisplaySettings()
                    val (first, second, third) =
                        Triple(SectionHeader(), SpannableStringBuilder(), SpannableStringBuilder())
                    sections = first
                    pageBuilder = second
                    pageBuilderUthmani = third
                }
                // Added after the page check, so models stay in source order.
                viewModel.ayaItems?.add(newModelForTheme)
            }
            return listOfDisplaySettings
        }

        /**
         * Returns null unless the input is non-blank and every character passes Character.isDigit,
         * which also accepts non-ASCII digits; "-1" and "" give null. For "7" the result has seven
         * characters: two spaces, the bracketed "7", and two spaces, with a 0.7 relative size over
         * characters 2 to 5.
         */
        fun createNumberSpan(arabicNumber: String) : SpannableString? {
            val isArabicNumber = arabicNumber.isNotBlank() && arabicNumber.all { Character.isDigit(it) }
            if (!isArabicNumber) return null
            val builder = SpannableStringBuilder()

            // Add padding before
            builder.append("  ")

            // Add formatted number
            val formatted = "\uFD3F$arabicNumber\uFD3E"

            // Smaller font
            val span = RelativeSizeSpan(0.7f)
            // The size span covers only the bracketed number, so the padding spaces keep full
            // size.
            val start = builder.length
            builder.append(formatted)
            val end = builder.length
            if (start in 0..<end && end <= builder.length) {
                builder.setSpan(
                    span, start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Add padding after
            builder.append("  ")

            // Returned as a SpannableString copy, so appending the result to several builders
            // leaves it unchanged.
            return SpannableString(builder)
        }
    }
}
