package actions

import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity

// Row actions of the 16-line index lists.
interface SixteenlineItemActions {
    fun openPage(ixrerelEntity: IxrerelEntity)

    fun removeFromFavorites(ixrerelEntity: IxrerelEntity)
}
