/*
 * Saves a bookmark for the reading screen's current scroll spot when clicked, then closes the
 * settings dialog. It reads the fragment's pending para and sura indices, selected qari, mode and
 * titles, and hands a filled QuranBookMModel to the database view model.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FifteenLineBinding
import model.QuranBookMModel

class BookmarkClickListener(
    private val fragment: FifteenLineDisplayFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = fragment
        // Nothing is saved unless both indices are set (not -1) and a qari is chosen.
        if (fragment.pendingParaIndex != -1 && fragment.pendingSuraIndex != -1 && fragment.selectedQari.isNotEmpty()) {
            val recyclerView = (fragment.binding!! as FifteenLineBinding).recyclerView
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition()

            val position = firstVisiblePosition

            if (position != null && position != -1) {
                val view = layoutManager?.findViewByPosition(position)
                // A missing view gives offset 0; otherwise y is truncated toward zero, so -37.6
                // becomes -37.
                val y = view?.y ?: 0F
                val offset = y.toInt()

                val bookMData = QuranBookMModel()
                // The para number is stored one-based, so pending index 4 saves para 5; the sura
                // index is stored unchanged.
                bookMData.paraNumber = fragment.pendingParaIndex + 1
                bookMData.suraNumber = fragment.pendingSuraIndex
                bookMData.qariName = fragment.selectedQari
                bookMData.position = position
                bookMData.offset = offset
                bookMData.suraMode = fragment.isSuraMode
                bookMData.kind = 0

                if (bookMData.suraMode) {
                    bookMData.setTitle(fragment.suraTransliteration)
                    bookMData.setLabel(fragment.suraName)
                } else {
                    bookMData.setTitle(fragment.paraSubtitle)
                    bookMData.setLabel(fragment.paraKey)
                }

                fragment.databaseViewModel.value.insertBookMData(bookMData, 0)
            }
        }
        // This runs whether or not a bookmark was saved.
        fragment.settingsDialog?.dismiss()
    }
}
