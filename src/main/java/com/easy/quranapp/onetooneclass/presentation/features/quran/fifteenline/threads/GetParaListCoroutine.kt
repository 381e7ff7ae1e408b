package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.view.View
import app.binding.FifteenLineJuzBinding
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.JuzListLoader
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.paraAdapter
import com.easy.quranapp.onetooneclass.MainApplication
import java.lang.ref.WeakReference
import quran.model.ParaDataModel
import quran.model.ParaListModel

open class GetParaListCoroutine {

    // The 30 juz the list is built from, and the application whose favourites mark them.
    var allParaDataList: ArrayList<ParaDataModel> = ArrayList()
    var contextRef: WeakReference<MainApplication>? = null

    constructor()

    constructor(allParaDataList: ArrayList<ParaDataModel>, contextRef: WeakReference<MainApplication>) {
        this.allParaDataList = allParaDataList
        this.contextRef = contextRef
    }

    /** The juz rows, those in the 15-line favourites marked; empty unless all 30 juz are given. */
    fun doInBackground(): ArrayList<Any> {
        val rows = ArrayList<Any>()
        if (allParaDataList.size != 30) return rows
        val favorites = contextRef?.get()?.favDatabase?.favDao()?.getParaFavorites(0)?.map { it.surJuzNumber }.orEmpty()
        allParaDataList.forEachIndexed { juz, para ->
            rows.add(
                ParaListModel(
                    para.paraNameArabic, para.paraNameEnglish, para.paraStartPage, para.paraVersesCount,
                    isJuzFavorite = juz in favorites, paraIcon = para.paraIcon,
                    paraStartIndex = para.paraStartIndex, paraEndIndex = para.paraEndIndex
                )
            )
        }
        return rows
    }

    suspend fun run() {
        // run only works on a JuzListLoader subclass; any other instance throws ClassCastException
        // here.
        val loader = this as JuzListLoader
        withContext(Dispatchers.Main) {
            val fragment = loader.fragment
            val binding = fragment.binding as FifteenLineJuzBinding?
            if (isFragmentStarted(fragment) && binding != null) {
                binding.progress.visibility = View.VISIBLE
            }
        }
        val result = withContext(Dispatchers.IO) {
            loader.doInBackground()
        }
        // The list is built on IO, and the view can be destroyed meanwhile, so the binding and
        // fragment state are checked again.
        withContext(Dispatchers.Main) {
            val fragment = loader.fragment
            val binding = fragment.binding as FifteenLineJuzBinding?
            if (binding != null && isFragmentStarted(fragment)) {
                binding.progress.visibility = View.GONE
                // An empty result hides the spinner, keeps the current list and skips
                // onParaListSubmitted.
                if (result.isNotEmpty()) {
                    fragment.paraAdapter?.submitList(result) {
                        loader.onParaListSubmitted(fragment)
                    }
                }
            }
        }
    }
}
