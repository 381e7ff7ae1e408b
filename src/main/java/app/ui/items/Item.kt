/*
 * A ListItem that wraps one IxrerelEntity, so entities can be listed alongside headers.
 */
package app.ui.items

import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity

data class Item(val entity: IxrerelEntity) : ListItem
