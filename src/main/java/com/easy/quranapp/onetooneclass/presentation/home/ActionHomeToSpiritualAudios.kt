/*
 * Navigation directions that carry one "type" string. Each read of arguments builds a new Bundle
 * holding it under the key "type", and the action id is fixed.
 */
package com.easy.quranapp.onetooneclass.presentation.home

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionHomeToSpiritualAudios(
    val type: String
) : NavDirections {
    override val actionId: Int get() = 2131296335

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("type", this.type)
            return result
        }

    override fun toString(): String = "ActionHomeFragmentToSpiritualAudiosFragment(type=$type)"
}
