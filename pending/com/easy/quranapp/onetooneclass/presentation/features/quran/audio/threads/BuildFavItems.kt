package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import quran.model.QuranFavItemModel
import repository.ParaRepository

public suspend fun AudioFavListTask.buildFavItems(): ArrayList<QuranFavItemModel> {
  val favItems = ArrayList<QuranFavItemModel>()
  val sourceItems = items
  // Null or empty items yield an empty list without loading paras.
  if (sourceItems.isNullOrEmpty()) return favItems
  val paraRepository by lazy { ParaRepository() }
  val paraList = paraRepository.getParaList()
  val favoriteItems = AudioFavListTask.filterByFlag(true, sourceItems)
  val nonFavoriteItems = AudioFavListTask.filterByFlag(false, sourceItems)
  // Favorites come first, then non-favorites. isNewGroup marks where the flag changes, so flags
  // [true, true, false] give [true, false, true].
  val combinedItems = favoriteItems + nonFavoriteItems
  combinedItems.forEachIndexed { index, item ->
    val isNewGroup = if (index == 0) {
      true
    } else {
      val previous = combinedItems[index - 1]
      previous.favorite != item.favorite
    }
    favItems.add(
      QuranFavItemModel(item.number, item.nameArab, item.nameEng, item.meaning, item.verses, item.favorite, isNewGroup).apply {
        surJuzStartIndex = item.startIndex
        surJuzEndIndex = item.endIndex
        if (selectedIndex == item.number && item.favorite == favorite) {
          isFavPlaying = enabled
        }
        if (item.favorite) {
          // An out-of-range number leaves paraSuraIcon unset instead of throwing.
          if (item.number in iconResIds.indices) {
            paraSuraIcon = iconResIds[item.number]
          }
        } else {
          if (item.number in paraList.indices) {
            paraSuraIcon = paraList[item.number].paraIcon
          }
        }
      },
    )
  }
  return favItems
}
