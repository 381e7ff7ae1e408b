package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.BookmarkListTask
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineBookmarkFragment

// The bookmark list task's rows and id, as its item builder reads them.
@Suppress("UNCHECKED_CAST")
internal val GetQuranBookMListCoroutine.quranBookMModelList get() = bookMModels as List<QuranBookMModel>
internal val GetQuranBookMListCoroutine.listId get() = bookMListId

/** The task that shows a list of 15-line bookmarks in the fragment, in the given Arabic script. */
@Suppress("UNCHECKED_CAST")
fun GetQuranBookMListCoroutine(list: List<*>, fragment: FifteenLineBookmarkFragment, arabicFormat: Int): GetQuranBookMListCoroutine =
    BookmarkListTask(ArrayList(list as List<QuranBookMModel?>), fragment, arabicFormat)

/** Orders the favourites, sura favourites first, for the 15-line favourites list. */
abstract class FavoriteSuraLoader(
    items: ArrayList<com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel>,
    favoritesOnly: Boolean, selectedIndex: Int, showHeader: Boolean,
) : GetQuranFavListCoroutine(items, favoritesOnly, selectedIndex, showHeader) {
    suspend fun loadFavorites() = run()
}

internal fun GetQuranFavListCoroutine.filterFavorites(favoritesOnly: Boolean, items: List<entity.AyaPlaybackState>) =
    GetQuranFavListCoroutine.filterFavorites(favoritesOnly, items)
