/*
 * Builds the navigation action that leads from the Ramadan screen to the Ramadan calendar screen,
 * with no arguments.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R

object RamadanFragmentDirections {
    fun toMonthlyRamadan(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ramadanFragment_to_ramadanCalendarFragment)
}
