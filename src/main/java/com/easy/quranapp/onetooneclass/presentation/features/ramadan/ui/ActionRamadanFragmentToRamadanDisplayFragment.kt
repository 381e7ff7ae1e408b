/*
 * Navigation directions that carry one ramadanId string, put under the "ramadan_id" key that
 * RamadanDisplayFragmentArgs.fromBundle reads back.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionRamadanFragmentToRamadanDisplayFragment(val ramadanId: String) : NavDirections {
    override val actionId: Int
        get() = 2131296357

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("ramadan_id", ramadanId)
            return bundle
        }
}
