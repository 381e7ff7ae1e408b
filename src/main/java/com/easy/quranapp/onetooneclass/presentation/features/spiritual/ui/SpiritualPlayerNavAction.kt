/*
 * Navigation directions from the spiritual audios screen to the player screen, carrying the item
 * under "item" and the parent type under "parent_type". equals and hashCode combine both fields.
 * Each read of arguments builds a new Bundle and picks Parcelable or Serializable storage per
 * field from the declared class. It throws UnsupportedOperationException when that class is
 * neither.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import java.io.Serializable

class SpiritualPlayerNavAction(
    val item: SpiritualAudiosItem,
    val parentType: SpiritualParentType
) : NavDirections {
    override val actionId: Int = R.id.action_spiritualAudiosFragment_to_spiritualPlayerFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpiritualPlayerNavAction) return false

        if (item != other.item) return false
        if (parentType != other.parentType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Standard 31-multiplier combination: an item hash of 2 and a parent-type hash of 5 give
        // 31 * 2 + 5 = 67.
        result = 31 * result + parentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionSpiritualAudiosFragmentToSpiritualPlayerFragment(item=$item, parentType=$parentType)"
    }

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                when {
                    // The check is made on the declared class, not the runtime instance, and
                    // Parcelable is tested first, so a class implementing both is stored as
                    // Parcelable.
                    Parcelable::class.java.isAssignableFrom(SpiritualAudiosItem::class.java) -> {
                        putParcelable("item", this@SpiritualPlayerNavAction.item as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(SpiritualAudiosItem::class.java) -> {
                        putSerializable(
                            "item",
                            this@SpiritualPlayerNavAction.item as Serializable
                        )
                    }

                    else -> {
                        // This is thrown when arguments is read, not when the action is
                        // constructed.
                        throw UnsupportedOperationException(
                            SpiritualAudiosItem::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                when {
                    Parcelable::class.java.isAssignableFrom(SpiritualParentType::class.java) -> {
                        putParcelable(
                            "parent_type",
                            this@SpiritualPlayerNavAction.parentType as Parcelable
                        )
                    }

                    // An enum class is Serializable through java.lang.Enum, so an enum that does
                    // not implement Parcelable is stored here.
                    Serializable::class.java.isAssignableFrom(SpiritualParentType::class.java) -> {
                        putSerializable(
                            "parent_type",
                            this@SpiritualPlayerNavAction.parentType as Serializable
                        )
                    }

                    else -> {
                        throw UnsupportedOperationException(
                            SpiritualParentType::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            }
        }
}
