package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import quran.model.QuranFavItemModel
import repository.QuranRepository

class FavListLoadAction {

    operator fun invoke(owner: FavListLoader): ArrayList<QuranFavItemModel> {
        val list = arrayListOf<QuranFavItemModel>()
        // A null or empty itemList returns an empty list, and the repository is never created.
        owner.itemList?.takeIf { it.isNotEmpty() }?.let { add ->
            val dataProvider: QuranRepository by lazy { QuranRepository() }
            val paraList = dataProvider.getParaList()
            // Results of filterByFavorite(true, ...) always come before those of
            // filterByFavorite(false, ...).
            val newQuranList = FavListLoader.filterByFavorite(true, add).filterNotNull() +
                    FavListLoader.filterByFavorite(false, add).filterNotNull()

            for (i in newQuranList.indices) {
                val item = newQuranList[i]
                // Marks the first item and every change in fromSura. For example, fromSura values
                // [true, true, false] give [true, false, true].
                val isSuraStart = i == 0 || newQuranList[i - 1].fromSura != item.fromSura

                val favItem = QuranFavItemModel(
                    item.surJuzNumber,
                    item.surJuzNameArab,
                    item.surJuzNameEng,
                    item.surJuzVerses,
                    item.startPage,
                    item.fromSura,
                    isSuraStart
                )
                favItem.surJuzStartIndex = item.surJuzStartIndex
                favItem.surJuzEndIndex = item.surJuzEndIndex

                //Fav playing
                val currentSura = item.surJuzNumber
                // Only an item whose number equals count and whose fromSura equals isDone gets
                // isRunning copied.
                if (owner.count == currentSura && item.fromSura == owner.isDone) {
                    favItem.isFavPlaying = owner.isRunning
                }

                // The number indexes idList for suras and paraList otherwise, so it must be in range
                // for that list.
                favItem.paraSuraIcon =
                    if (item.fromSura) owner.idList[currentSura] else paraList[currentSura].paraIcon
                list.add(favItem)
            }
        }
        return list
    }
}
