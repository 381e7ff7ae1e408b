/*
 * Builds the navigation action that carries one AlnotixListItem to the display screen. The
 * navigation controller reads actionId to choose the destination and reads arguments to fill its
 * Bundle, which AlnotixDisplayFragmentArgs.fromBundle later unpacks under the same key.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem
import java.io.Serializable

data class ActionAlnotixFragmentToAlnotixDisplayFragment(
    val alnotix: AlnotixListItem
) : NavDirections {

    /**
     * A fixed action resource id that must match the action declared in the navigation graph.
     */
    override val actionId: Int
        get() = 2131296309

    /**
     * A getter rather than a stored value, so each read builds a new Bundle from the current
     * alnotix.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()

            // Parcelable is checked first, so a type implementing both is stored as Parcelable.
            // The key "alnotix" must match the one fromBundle reads.
            when {
                Parcelable::class.java.isAssignableFrom(AlnotixListItem::class.java) -> {
                    result.putParcelable("alnotix", alnotix as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(AlnotixListItem::class.java) -> {
                    result.putSerializable("alnotix", alnotix as Serializable)
                }

                else -> {
                    throw UnsupportedOperationException(
                        "${AlnotixListItem::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

            return result
        }
}
