/*
 * Turns the task's stored favourite rows into adapter rows for the fifteen-line favourite list.
 * build reads task.items and splits them with task.filterFavorites into a true group followed by a
 * false group. It copies each model into a QuranFavItemModel and marks the start of each group as
 * a header. It also reads selectedIndex, favoritesOnly, showHeader and lineIconIds from the task,
 * so these must be set before build runs.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import datasource.JuzDataSource
import quran.model.QuranFavItemModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.isSura
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.listYPos

/**
 * Maps the stored favorite rows into UI-shaped [QuranFavItemModel] rows:
 * rows with `isSura` set come first, then the others, and the first row of
 * each group is marked as a header.
 */
internal class FavoriteItemsBuilder(private val task: GetQuranFavListCoroutine) {

    fun build(): ArrayList<QuranFavItemModel> {
        val outputList = ArrayList<QuranFavItemModel>()
        val fifteenLineFavoriteModelList = task.items
        // Null or empty items return an empty list, and the juz list is then never loaded.
        if (fifteenLineFavoriteModelList != null && fifteenLineFavoriteModelList.isNotEmpty()) {
            val juzDataSource by lazy { JuzDataSource() }
            val juzNameList = juzDataSource.getJuzList()
            val bookmarkModelList = task.filterFavorites(true, fifteenLineFavoriteModelList)
            val favoriteModelList = task.filterFavorites(false, fifteenLineFavoriteModelList)
            val combinedModelList = bookmarkModelList + favoriteModelList
            // Example: isSura flags true, true, false give headers at indexes 0 and 2.
            combinedModelList.forEachIndexed { index, model ->
                val juzNumber = model.surJuzNumber
                // A header starts wherever the isSura flag differs from the previous row.
                val isHeader = index == 0 || combinedModelList[index - 1].isSura != model.isSura
                val item = QuranFavItemModel(
                    juzNumber,
                    model.surJuzNameArab,
                    model.surJuzNameEng,
                    model.surJuzVerses,
                    model.listYPos,
                    model.isSura,
                    isHeader
                ).apply {
                    this.surJuzStartIndex = model.surJuzStartIndex
                    this.surJuzEndIndex = model.surJuzEndIndex
                }
                // Only a row whose number equals selectedIndex and whose isSura equals
                // favoritesOnly gets showHeader as isFavPlaying; other rows leave that field
                // untouched.
                if (task.selectedIndex == juzNumber && model.isSura == task.favoritesOnly) {
                    item.isFavPlaying = task.showHeader
                }
                // juzNumber is used directly as the index into lineIconIds for rows with isSura
                // set, and into juzNameList for the others.
                item.paraSuraIcon =
                    if (model.isSura) task.lineIconIds[juzNumber] else juzNameList[juzNumber].paraIcon
                outputList.add(item)
            }
        }
        return outputList
    }
}
