package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import kotlinx.coroutines.CoroutineScope
import quran.model.QuranFavItemModel
import repository.ParaDataRepository

class FavListLoadAction {

    suspend operator fun CoroutineScope.invoke(owner: GetLineFavListCoroutine): ArrayList<QuranFavItemModel> {
        val list = arrayListOf<QuranFavItemModel>()
        // A null or empty itemList returns an empty list, and the repository is never created.
        owner.itemList?.takeIf { it.isNotEmpty() }?.let { add ->
            val dataProvider: ParaDataRepository by lazy { ParaDataRepository() }
            val paraList = dataProvider.getParaList()
            // Results of filterByFavorite(true, ...) always come before those of
            // filterByFavorite(false, ...).
            val newQuranList = owner.filterByFavorite(true, add) +
                    owner.filterByFavorite(false, add)

            for (i in newQuranList.indices) {
                val item = newQuranList[i]
                // Marks the first item and every change in isSura. For example, isSura values
                // [true, true, false] give [true, false, true].
                val isSuraStart = i == 0 || newQuranList[i - 1].isSura != item.isSura

                val favItem = QuranFavItemModel(
                    item.position,
                    item.title,
                    item.arabicTitle,
                    item.subtitle,
                    item.details,
                    item.isSura,
                    isSuraStart
                )
                favItem.surJuzStartIndex = item.surJuzStartIndex
                favItem.surJuzEndIndex = item.surJuzEndIndex

                //Fav playing
                val currentSura = item.position
                // Only an item whose position equals count and whose isSura equals isDone gets
                // isRunning copied.
                if (owner.count == currentSura && item.isSura == owner.isDone) {
                    favItem.isFavPlaying = owner.isRunning
                }

                // Position indexes idList for suras and paraList otherwise, so it must be in range
                // for that list.
                favItem.paraSuraIcon =
                    if (item.isSura) owner.idList[currentSura] else paraList[currentSura].paraIcon
                list.add(favItem)
            }
        }
        return list
    }
}
