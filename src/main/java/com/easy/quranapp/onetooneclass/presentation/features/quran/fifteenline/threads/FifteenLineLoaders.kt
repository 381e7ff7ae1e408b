/*
 * Gives the 15-line juz and sura list loaders the names they call. One function runs a
 * DispatchRunnable with mode 16 over the juz loader and its fragment. An abstract class passes the
 * sura names and a weak application reference on to GetSuraListCoroutine. One-line extensions read
 * SuraInfo fields, the favourites database, its DAO and favourite models under other names.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import app.dispatch.DispatchRunnable
import app.data.dao.QuranFavDao
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranFavDatabase
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.JuzListLoader
import java.lang.ref.WeakReference
import entity.SuraInfo

/** Marks the playing juz again once the loaded list is shown. */
internal fun JuzListLoader.onParaListSubmitted(fragment: FifteenLineJuzFragment) = DispatchRunnable(this, 16, fragment).run()

/** The 15-line sura list's loader under the name its subclass extends. */
abstract class SuraListLoader(
    suraNamesList: ArrayList<SuraInfo>,
    contextRef: WeakReference<MainApplication>,
) : GetSuraListCoroutine(suraNamesList, contextRef)

// The sura and favourite names the list loaders read.
internal val SuraInfo.sura get() = suraNumber
/**
 * Each of these SuraInfo names reads one stored field: arabic and ename the two names, mashq the
 * city, juzNo the verse count and cat the start page.
 */
internal val SuraInfo.arabic get() = suraNameArabic
internal val SuraInfo.ename get() = suraNameEnglish
internal val SuraInfo.mashq get() = suraCity
internal val SuraInfo.juzNo get() = suraVerses
internal val SuraInfo.cat get() = suraStartPage
/**
 * Calls the database's favDao() each time it is read; the property holds nothing itself.
 */
internal val QuranFavDatabase.favDao get() = favDao()
/**
 * Sura favourites and, below, para favourites are each asked for with the Quran type the caller
 * gives.
 */
internal fun QuranFavDao.getFavorites(quranType: Int) = getSuraFavorites(quranType)
internal fun QuranFavDao.getPlaybackStates(quranType: Int) = getParaFavorites(quranType)
internal val QuranFavModel.suraNumber get() = surJuzNumber
/**
 * Returns the application's favDatabase as it is at the time of the call.
 */
internal fun MainApplication.getFavDatabase() = favDatabase
