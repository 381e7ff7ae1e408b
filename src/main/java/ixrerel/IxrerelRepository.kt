package ixrerel

import app.data.dao.DispatchCallable
import content.ContentDaoHolder

/**
 * The 16-line mushaf index: juz list, surah list and favourites, and the favourite toggle.
 */
class IxrerelRepository(val daoHolder: ContentDaoHolder) {
    val firstList = daoHolder.getCategory("JUZ")
    val secondList = daoHolder.getCategory("SURAH")
    val thirdList = daoHolder.getFavorites()

    fun updateFavoriteStatus(id: Int) {
        daoHolder.database.queryExecutor.execute { DispatchCallable(daoHolder, id, 1).call() }
    }
}
