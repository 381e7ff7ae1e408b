package listeners

import quran.model.ParaListModel

// The 15-line lists' row callbacks.
interface JuzListView : fifteenline.callback.JuzListView {
    fun onFavouriteClick(item: ParaListModel, position: Int)
    fun selectSura(item: ParaListModel, position: Int): Boolean
}

/** The 15-line favourites list that QuranItemAdapter's favourite rows call back. */
interface FavoriteListener

typealias FavoriteView = quran.listener.FavoriteView
