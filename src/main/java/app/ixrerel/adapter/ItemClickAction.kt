/*
 * Sends a click on a list row to the adapter's listener: flag 0 opens the entity's page, and any
 * other flag removes it from favorites.
 */
package app.ixrerel.adapter

import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity

class ItemClickAction(
    private val adapter: IxrerelAdapter,
    private val data: IxrerelEntity,
    private val flag: Int
) : () -> Unit {
    override fun invoke() {
        when (this.flag) {
            0 -> this.adapter.listener.openPage(this.data)
            else -> this.adapter.listener.removeFromFavorites(this.data)
        }
    }

}
