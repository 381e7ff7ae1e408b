package app.home

import com.easy.quranapp.onetooneclass.presentation.home.models.HomeItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeMoreChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeNewChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeReadingChildItem

// Taps on the home feed rows, handled by the home screen.
interface HomeFeatureListener {
    fun onQuranAll()

    fun onShareItemClick(item: HomeItem)

    // The child rows open their features through ClickAction 11 to 13, which reach the home
    // screen through this listener.
    fun onNewItemClick(item: HomeNewChildItem) {}

    fun onReadMoreItemClick(item: HomeMoreChildItem) {}

    fun onReadingItemClick(item: HomeReadingChildItem) {}
}
