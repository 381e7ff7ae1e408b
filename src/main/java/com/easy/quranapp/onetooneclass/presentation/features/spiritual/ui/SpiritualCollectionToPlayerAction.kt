/*
 * Carries the chosen audio item and its parent type to the player destination under
 * action_spiritual_collection_to_player. Each read of arguments builds a new Bundle with the keys
 * "item" and "parent_type", and the receiving screen must read them under those same names. As a
 * data class, two instances are equal when both item and parentType are equal.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem

data class SpiritualCollectionToPlayerAction(
    val item: SpiritualAudiosItem,
    val parentType: SpiritualParentType
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_spiritual_collection_to_player
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test is on the declared class, so the cast holds for every instance; Parcelable
            // wins when a class is both, and a class that is neither throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(SpiritualAudiosItem::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(SpiritualAudiosItem::class.java)) {
                result.putSerializable("item", this.item as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(SpiritualAudiosItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // An enum is Serializable in Java, so an enum without Parcelable takes the second
            // branch.
            if (Parcelable::class.java.isAssignableFrom(SpiritualParentType::class.java)) {
                result.putParcelable("parent_type", this.parentType as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(SpiritualParentType::class.java)) {
                result.putSerializable("parent_type", this.parentType as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(SpiritualParentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun toString(): String = "ActionSpiritualCollectionFragmentToSpiritualPlayerFragment(item=" + item + ", parentType=" + parentType + ")"
}
