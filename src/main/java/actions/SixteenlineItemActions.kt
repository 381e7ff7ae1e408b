package actions

import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity

// Row actions of the 16-line index lists.
interface SixteenlineItemActions {
    // Each list implements one name of each pair; the other hands on to it.
    fun openPage(ixrerelEntity: IxrerelEntity): Unit = navigateToPage(ixrerelEntity)

    fun removeFromFavorites(ixrerelEntity: IxrerelEntity): Unit = delete(ixrerelEntity)

    fun navigateToPage(entity: IxrerelEntity): Unit = openPage(entity)

    fun delete(entity: IxrerelEntity): Unit = removeFromFavorites(entity)
}
