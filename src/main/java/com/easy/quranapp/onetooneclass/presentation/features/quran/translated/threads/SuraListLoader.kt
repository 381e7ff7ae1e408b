/*
 * Builds one SuraListModel per SuraInfo in suraNamesList, copying its fields, taking the icon id
 * from suraIdList at the same position, and marking sura favourites read from the favourites DAO
 * of the application held in appRef. fetchSuraList calls onPreExecute on the main dispatcher, runs
 * loadSuraData on Dispatchers.IO, then passes the result to onPostExecute on the main dispatcher.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import com.easy.quranapp.onetooneclass.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.model.SuraListModel
import entity.AyaPlaybackState
import entity.SuraInfo
import java.lang.ref.WeakReference

abstract class SuraListLoader(
    @JvmField val suraNamesList: ArrayList<SuraInfo?>,
    val appRef: WeakReference<MainApplication?>?
) {

    /**
     * Holds 114 ids, one per position of suraNamesList; its order decides which id each sura model
     * gets as its icon.
     */
    val suraIdList = listOf(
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

    abstract fun onPreExecute()

    abstract fun onPostExecute(result: ArrayList<SuraListModel?>)

    suspend fun loadSuraData(): ArrayList<SuraListModel?> {

        val suraListModel = ArrayList<SuraListModel?>()

        // Any size other than 114 gives an empty result, which still reaches onPostExecute; this
        // check also keeps suraIdList[i] in range below.
        if (suraNamesList.size != 114) {
            return suraListModel
        }

        var suraFavList: List<AyaPlaybackState>? = null
        // If the reference is null or cleared, or the database or DAO is null, suraFavList stays
        // null and every model keeps its default isSuraFavorite.
        val application = appRef?.get()
        if (application != null) {
            val db = application.favDatabase
            val favDao = db?.favDao()
            if (favDao != null) {
                suraFavList = favDao.getSuraFavorites(1)
            }
        }

        var i = 0
        val size = suraNamesList.size
        while (i < size) {
            val suraInfo = suraNamesList[i]
            // A null SuraInfo entry throws NullPointerException at the non-null assertion. For i =
            // 0 the icon is 2131166136, and for i = 113 it is 2131166153, the first and last
            // entries of suraIdList.
            val sModel = SuraListModel(
                suraNumber = suraInfo!!.suraNumber,
                suraNameArabic = suraInfo.suraNameArabic,
                suraNameEnglish = suraInfo.suraNameEnglish,
                suraCity = suraInfo.suraCity,
                suraVerses = suraInfo.suraVerses,
                suraStartPage = suraInfo.suraStartPage,
                suraIcon = suraIdList[i]
            )
            sModel.suraStartIndex = suraInfo.suraStartIndex
            sModel.suraEndIndex = suraInfo.suraEndIndex
            if (suraFavList != null && suraFavList.isNotEmpty()) {
                // Favorites are matched by the 0-based position in the list.
                sModel.isSuraFavorite = suraFavList.any {
                    it.surJuzNumber == i
                }
            }

            suraListModel.add(sModel)
            i++
        }

        return suraListModel
    }

    suspend fun fetchSuraList() {
        withContext(Dispatchers.Main) {
            onPreExecute()
        }
        // Loading runs on Dispatchers.IO, so the favourites query in loadSuraData does not run on
        // the main dispatcher.
        val suraList = withContext(Dispatchers.IO) {
            loadSuraData()
        }
        withContext(Dispatchers.Main) {
            onPostExecute(suraList)
        }
    }
}
