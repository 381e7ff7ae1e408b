/*
 * Rebuilds the player screen's two required navigation arguments, the item and its parent type,
 * from a Bundle under the keys "item" and "parent_type". fromBundle throws
 * IllegalArgumentException when a key is absent or its value is null, and
 * UnsupportedOperationException when a type is neither Parcelable nor Serializable. A caller
 * therefore gets both values or an exception, never a partial result.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import java.io.Serializable

data class SpiritualPlayerFragmentArgs(
    val item: SpiritualAudiosItem,
    val parentType: SpiritualParentType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpiritualPlayerFragmentArgs {
            // The class loader is set before any read so that the stored item can be restored with
            // this app's classes.
            bundle.classLoader = SpiritualPlayerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("item")) throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            // These checks test the classes, not the stored values, so they pass or fail the same
            // way for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(SpiritualAudiosItem::class.java) && !Serializable::class.java.isAssignableFrom(SpiritualAudiosItem::class.java)) throw UnsupportedOperationException(
                "${SpiritualAudiosItem::class.java.name} " + "must implement Parcelable or Serializable or must be an Enum."
            )
            // A stored null hits the elvis throw, while a stored value of another type fails the
            // cast with ClassCastException.
            val item = bundle.get("item") as SpiritualAudiosItem?
                ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("parent_type")) throw IllegalArgumentException("Required argument \"parent_type\" is missing and does not have an android:defaultValue")
            if (!Parcelable::class.java.isAssignableFrom(SpiritualParentType::class.java) && !Serializable::class.java.isAssignableFrom(SpiritualParentType::class.java)) throw UnsupportedOperationException(
                "${SpiritualParentType::class.java.name} " + "must implement Parcelable or Serializable or must be an Enum."
            )
            val parentType = bundle.get("parent_type") as SpiritualParentType?
                ?: throw IllegalArgumentException("Argument \"parent_type\" is marked as non-null but was passed a null value.")
            return SpiritualPlayerFragmentArgs(item, parentType)
        }
    }
}
