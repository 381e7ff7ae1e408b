/*
 * Builds one ParaListModel per entry of allParaDataList, copying its fields and marking juz
 * favourites read from the favourites DAO of the application held in appRef. fetchParaList calls
 * onPreExecute on the main dispatcher, runs loadParaData on Dispatchers.IO, then passes the result
 * to onPostExecute on the main dispatcher.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import com.easy.quranapp.onetooneclass.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.model.ParaDataModel
import quran.model.ParaListModel
import entity.AyaPlaybackState
import java.lang.ref.WeakReference

abstract class ParaListLoader(
    val allParaDataList: ArrayList<ParaDataModel?>,
    val appRef: WeakReference<MainApplication?>?
) {
    abstract fun onPreExecute()

    abstract fun onPostExecute(result: ArrayList<ParaListModel?>)

    suspend fun loadParaData(): ArrayList<ParaListModel?> {

        val paraListModel = ArrayList<ParaListModel?>()

        // Any size other than 30 gives an empty result, which still reaches onPostExecute.
        if (allParaDataList.size != 30) {
            return paraListModel
        }

        var paraFavList: List<AyaPlaybackState>? = null
        // If the reference is null or cleared, or the database or DAO is null, paraFavList stays
        // null and every model keeps its default isJuzFavorite.
        val application = appRef?.get()
        if (application != null) {
            val db = application.favDatabase
            val favDao = db?.favDao()
            if (favDao != null) {
                paraFavList = favDao.getParaFavorites(1)
            }
        }

        var i = 0
        val size = allParaDataList.size
        while (i < size) {
            val paraData = allParaDataList[i]
            // A null ParaDataModel entry throws NullPointerException at the non-null assertion.
            val pModel = ParaListModel(
                paraStartPage = paraData!!.paraStartPage,
                paraVerses = paraData.paraVersesCount,
                paraIcon = paraData.paraIcon,
                paraNameArabic = paraData.paraNameArabic,
                paraNameEnglish = paraData.paraNameEnglish,
            )
            pModel.paraStartIndex = paraData.paraStartIndex
            pModel.paraEndIndex = paraData.paraEndIndex
            if (paraFavList != null && paraFavList.isNotEmpty()) {
                // Favorites are matched by the 0-based position in the list.
                pModel.isJuzFavorite = paraFavList.any {
                    it.surJuzNumber == i
                }
            }

            paraListModel.add(pModel)
            i++
        }

        return paraListModel
    }

    suspend fun fetchParaList() {
        withContext(Dispatchers.Main) {
            onPreExecute()
        }
        val paraList = withContext(Dispatchers.IO) {
            loadParaData()
        }
        withContext(Dispatchers.Main) {
            onPostExecute(paraList)
        }
    }
}
