/*
 * Builds a new list of QuranBookMItemModel from the task's quranBookMModelList, copying each entry
 * in order and stamping every item with the task's quranType.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import quran.model.QuranBookMItemModel
import java.util.ArrayList

fun LineBookMListTask.runLoadStep(): ArrayList<QuranBookMItemModel> {
    val quranBookMItemModelList = ArrayList<QuranBookMItemModel>()
    // takeIf turns an empty source into null, so the loop is skipped; a source of three entries
    // gives three items.
    val quranBookMItemModels = quranBookMModelList.takeIf { it.isNotEmpty() }
    if (quranBookMItemModels != null) {
        for (quranBookMModel in quranBookMItemModels) {
            // Copies each field one to one, except the Arabic format, which comes from the receiver's
            // quranType and is shared by every item.
            val quranBookMItemModel = QuranBookMItemModel(
                ayaNumber = quranBookMModel.ayaNumber, suraNumber = quranBookMModel.suraNumber,
                ayaText = quranBookMModel.ayaText, startPage = quranBookMModel.startPage,
                listYPos = quranBookMModel.listYPos, fromSura = quranBookMModel.fromSura,
                surJuzStartIndex = quranBookMModel.surJuzStartIndex, surJuzEndIndex = quranBookMModel.surJuzEndIndex,
                surJuzNameEng = quranBookMModel.surJuzNameEng, surJuzNameArab = quranBookMModel.surJuzNameArab,
                quranArabicFormat = quranType
            )
            quranBookMItemModelList.add(quranBookMItemModel)
        }
    }
    // Always returns a new list, never null, and it is empty when the source is empty.
    return quranBookMItemModelList
}
