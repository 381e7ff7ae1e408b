package app.listener

import quran.model.ParaListModel

/**
 * A juz list that toggles a juz's favourite flag when its heart is tapped.
 */
interface ParaSelectedListener {
    fun setParaSelected(item: ParaListModel, index: Int)
}
