package app.ixrerel.adapter

import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity

class MixedItemClickAction(
    private val adapter: IxrerelMixedAdapter,
    private val data: IxrerelEntity,
    private val flag: Int
) : () -> Unit {
    override fun invoke() {
        // Flag 0 opens the entry's page; any other value removes it from the favourites.
        when (this.flag) {
            0 -> this.adapter.listener.openPage(this.data)
            else -> this.adapter.listener.removeFromFavorites(this.data)
        }
    }
}
