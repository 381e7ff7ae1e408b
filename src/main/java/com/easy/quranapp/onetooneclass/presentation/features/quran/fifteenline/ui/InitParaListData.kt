package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.GetParaListCoroutine
import java.lang.ref.WeakReference

/**
 * Initializes and loads Para (Juz) list data for all items.
 *
 * This function uses a GetParaListCoroutine that holds the application through a
 * WeakReference to fetch the juz data.
 */
internal suspend fun FifteenLineJuzFragment.initParaListData() {
    // Get the Paralist for initializing the data
    val pParaList = paraList

    // Initialize the data
    val getParaListCoroutine: GetParaListCoroutine = JuzListLoader(
        this,
        pParaList!!,
        WeakReference(requireActivity().application as MainApplication)
    )
    // paraList must be set and the fragment attached, or the !! or requireActivity above throws
    // first. The application is held weakly so the loader does not keep it alive.
    getParaListCoroutine.run()
}
