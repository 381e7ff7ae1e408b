/*
 * Turns the task's items into favourite-list models: items filtered with flag true come first,
 * then those filtered with false. A group-start marker, the playing state and an icon are added to
 * each model. A null or empty source returns an empty list before the repository is created.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import quran.model.QuranFavItemModel
import repository.QuranRepository

public suspend fun AudioFavListTask.buildFavItems(): ArrayList<QuranFavItemModel> {
  val favItems = ArrayList<QuranFavItemModel>()
  val sourceItems = items
  if (sourceItems.isNullOrEmpty()) return favItems
  val paraRepository by lazy { QuranRepository() }
  val paraList = paraRepository.getParaList()
  val favoriteItems = AudioFavListTask.filterByFlag(true, sourceItems)
  val nonFavoriteItems = AudioFavListTask.filterByFlag(false, sourceItems)
  val combinedItems = favoriteItems + nonFavoriteItems
  combinedItems.forEachIndexed { index, item ->
    val isNewGroup = if (index == 0) {
      true
    } else {
      val previous = combinedItems[index - 1]
      previous.fromSura != item.fromSura
    }
    favItems.add(
      QuranFavItemModel(item.surJuzNumber, item.surJuzNameArab, item.surJuzNameEng, item.surJuzVerses, item.startPage, item.fromSura, isNewGroup).apply {
        surJuzStartIndex = item.surJuzStartIndex
        surJuzEndIndex = item.surJuzEndIndex
        // Only the item whose number matches selectedIndex and whose fromSura equals favorite gets
        // enabled. Every other item keeps the model's default.
        if (selectedIndex == item.surJuzNumber && item.fromSura == favorite) {
          isFavPlaying = enabled
        }
        if (item.fromSura) {
          // Numbers outside the icon array or the para list leave paraSuraIcon unset instead of
          // throwing.
          if (item.surJuzNumber in iconResIds.indices) {
            paraSuraIcon = iconResIds[item.surJuzNumber]
          }
        } else {
          if (item.surJuzNumber in paraList.indices) {
            paraSuraIcon = paraList[item.surJuzNumber].paraIcon
          }
        }
      },
    )
  }
  return favItems
}
