package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import app.dispatch.DispatchRunnable
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.JuzListLoader
import java.lang.ref.WeakReference
import quran.model.SuraListModel

/** Marks the playing juz again once the loaded list is shown. */
internal fun JuzListLoader.onParaListSubmitted(fragment: FifteenLineJuzFragment) = DispatchRunnable(this, 16, fragment).run()

/**
 * Builds the 15-line sura rows from the 114 suras, those in the 15-line favourites marked; any other
 * count gives no rows.
 */
abstract class SuraListLoader(
    private val suraNamesList: ArrayList<QuranSuraModel>?,
    private val contextRef: WeakReference<MainApplication>?,
) : GetSuraListCoroutine() {

    override suspend fun doInBackground(): ArrayList<SuraListModel> {
        val list = arrayListOf<SuraListModel>()
        val suras = suraNamesList ?: return list
        if (suras.size != 114) return list
        val app = contextRef?.get()
        val favorites = app?.favDatabase?.favDao()?.getSuraFavorites(0)?.map { it.surJuzNumber }.orEmpty()
        suras.forEachIndexed { i, sura ->
            list.add(
                SuraListModel(
                    sura.suraNumber, sura.suraNameArabic, sura.suraNameEnglish, sura.suraCity, sura.suraVerses,
                    sura.suraStartPage, isSuraFavorite = i in favorites,
                    suraIcon = app?.resources?.getIdentifier("quran_sura_${i + 1}", "drawable", app.packageName) ?: 0,
                    suraStartIndex = sura.suraStartIndex, suraEndIndex = sura.suraEndIndex
                )
            )
        }
        return list
    }
}
