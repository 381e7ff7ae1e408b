package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import quran.model.QuranBookMItemModel
import java.util.ArrayList

fun GetLineBookMListCoroutine.runLoadStep(): ArrayList<QuranBookMItemModel> {
    val quranBookMItemModelList = ArrayList<QuranBookMItemModel>()
    // takeIf turns an empty source into null, so the loop is skipped.
    val quranBookMItemModels = quranBookMModelList.takeIf { it.isNotEmpty() }
    if (quranBookMItemModels != null) {
        for (quranBookMModel in quranBookMItemModels) {
            // Copies each field one to one, except quranType, which comes from the receiver and is
            // shared by every item.
            val quranBookMItemModel = QuranBookMItemModel(
                id = quranBookMModel.id, suraNo = quranBookMModel.suraNo, suraName = quranBookMModel.suraName,
                ayatNo = quranBookMModel.ayatNo, paraNo = quranBookMModel.paraNo, isBookmarked = quranBookMModel.isBookmarked,
                pageNo = quranBookMModel.pageNo, lineNo = quranBookMModel.lineNo, arabicText = quranBookMModel.arabicText,
                translationText = quranBookMModel.translationText, quranType = quranType
            )
            quranBookMItemModelList.add(quranBookMItemModel)
        }
    }
    // Never null; empty when quranBookMModelList is empty.
    return quranBookMItemModelList
}
