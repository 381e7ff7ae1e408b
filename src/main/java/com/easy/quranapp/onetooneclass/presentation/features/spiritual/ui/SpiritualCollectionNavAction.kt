/*
 * Navigation directions from the spiritual audios screen to the collection screen, carrying type
 * as a string argument under the key "type". equals and hashCode depend only on type, so two
 * instances with the same type compare equal.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R

class SpiritualCollectionNavAction(
    val type: String
) : NavDirections {
    override val actionId: Int = R.id.action_spiritualAudiosFragment_to_spiritualCollectionFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpiritualCollectionNavAction) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override val arguments: Bundle
        get() {
            // Each read of arguments builds a new Bundle.
            return Bundle().apply {
                putString("type", type)
            }
        }

    override fun toString(): String {
        return "ActionSpiritualAudiosFragmentToSpiritualCollectionFragment(type=$type)"
    }
}
