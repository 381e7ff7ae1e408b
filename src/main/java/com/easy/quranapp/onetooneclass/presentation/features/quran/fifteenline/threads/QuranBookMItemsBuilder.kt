/*
 * Builds a fresh list of adapter rows from task.quranBookMModelList, keeping the source order and
 * stamping each row with task.listId.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import quran.model.QuranBookMItemModel

/**
 * Maps the loader's bookmark models into the UI-shaped
 * [QuranBookMItemModel] that the `RecyclerView` adapter binds against.
 *
 * Field-for-field copy with two hard-coded zeros.
 */
internal class QuranBookMItemsBuilder(private val task: GetQuranBookMListCoroutine) {

    fun build(): ArrayList<QuranBookMItemModel> {
        val quranBookMItemList = ArrayList<QuranBookMItemModel>()
        // An empty source list returns the empty list unchanged.
        if (task.quranBookMModelList.isNotEmpty()) {
            for (quranBookMModel in task.quranBookMModelList) {
                // The arguments are positional, so their order must match the QuranBookMItemModel
                // constructor. The two zeros sit between fromSura and surJuzNameEng, and listId is
                // the same for every row.
                val quranBookMItemModel = QuranBookMItemModel(
                    quranBookMModel.ayaNumber,
                    quranBookMModel.suraNumber,
                    quranBookMModel.ayaText,
                    quranBookMModel.startPage,
                    quranBookMModel.listYPos,
                    quranBookMModel.fromSura,
                    0,
                    0,
                    quranBookMModel.surJuzNameEng,
                    quranBookMModel.surJuzNameArab,
                    task.listId
                )
                quranBookMItemList.add(quranBookMItemModel)
            }
        }
        return quranBookMItemList
    }
}
