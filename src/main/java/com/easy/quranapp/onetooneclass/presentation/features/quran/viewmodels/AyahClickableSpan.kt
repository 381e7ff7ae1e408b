/*
 * Turns each aya in rendered Quran text into a tappable span. A tap records the selected aya in
 * the shared QuranTextState and posts an AyaClickModel to the view model's statusLiveData. Every
 * redraw paints the span with no underline, in a colour set by the dark-mode flag. The lineByLine
 * flag picks which text is sent: indopak text when false, uthmani text when true.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels

import android.graphics.Color
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.easy.quranapp.onetooneclass.utils.listeners.quran.CustomClickableSpan
import entity.AyaItem
import kotlinx.coroutines.launch
import quran.model.AyaClickModel
import state.QuranTextState

class AyahClickableSpan(
    val ayahData: AyaItem,
    val index: Int,
    val lineByLine: Boolean,
    val viewModel: QuranAllDataViewModel,
    val listSize: Int
) : CustomClickableSpan() {

    override fun onClick(widget: View) {
        // Sura 1 indexes are shifted down by one, so index 3 there stores 2, while index 3 in any
        // other sura stores 3; updateDrawState uses the same mapping when it compares.
        QuranTextState.selectedIndex = if (ayahData.suraNumber == 1) index - 1 else index

        val lineByLineText = ayahData.indopakText
        // Only one of the two branches can run, picked by lineByLine; if the chosen text is empty,
        // the tap still sets the index but posts nothing.
        if (lineByLineText.isNotEmpty() && !lineByLine) {
            (widget as? TextView)?.text = (widget as TextView).text
            // viewModelScope runs on the main dispatcher, which is where LiveData.value has to be
            // set.
            viewModel.viewModelScope.launch {
                viewModel.statusLiveData.value = AyaClickModel(
                    ayahId = customId,
                    listPos = listSize,
                    suraNum = ayahData.suraNumber,
                    bookmarkAyaText = lineByLineText,
                    pageDbNum =  ayahData.pageNumber
                )

            }
        }

        val arabicText = ayahData.uthmaniText
        if (arabicText.isNotEmpty() && lineByLine) {
            (widget as? TextView)?.text = (widget as TextView).text
            viewModel.viewModelScope.launch {
                // Only this branch rewrites characters before posting; the indopak branch above
                // posts its text as stored.
                val textWithoutWaqf = arabicText.replace('\u06DF', '\u0652')
                viewModel.statusLiveData.value = AyaClickModel(
                    ayahId = customId,
                    listPos = listSize,
                    suraNum = ayahData.suraNumber,
                    bookmarkAyaText = textWithoutWaqf,
                    pageDbNum =  ayahData.pageNumber
                )
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false // Remove underline
        val highlightIndex = QuranTextState.selectedIndex
        val currentIndex = if (ayahData.suraNumber == 1) index - 1 else index
        // The selected index is compared, but no highlight is applied
        if (highlightIndex == currentIndex) {
        } else {
        }
        // The colour is read from QuranTextState.isDarkMode on each redraw, so a mode change shows
        // only once the text is drawn again.
        ds.color = if (QuranTextState.isDarkMode) Color.WHITE else Color.BLACK
    }
}
