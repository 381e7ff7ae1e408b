/*
 * Builds the argument-less navigation action that leads from the startup premium screen to the
 * home activity.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R

// Actions out of StartupPremiumFragment in startup_navigation.
object StartupPremiumFragmentDirections {
    /**
     * ActionOnlyNavDirections carries only the action id, and its arguments bundle is empty.
     */
    fun actionStartupPremiumFragmentToHomeActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startupPremiumFragment_to_homeActivity)
}
