/*
 * Holds the premium startup screen's navigation argument and rebuilds it from a Bundle that must
 * carry isFirstTime.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import android.os.Bundle
import androidx.navigation.NavArgs

data class StartupPremiumFragmentArgs(
    val isFirstTime: Boolean
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StartupPremiumFragmentArgs {
            // The bundle gets this class's loader before any value is read.
            bundle.setClassLoader(StartupPremiumFragmentArgs::class.java.classLoader)
            return with(bundle) {
                // A missing key throws, whereas getBoolean alone would quietly return false.
                containsKey("isFirstTime") || throw IllegalArgumentException("Required argument \"isFirstTime\" is missing and does not have an android:defaultValue")
                StartupPremiumFragmentArgs(
                    isFirstTime = getBoolean("isFirstTime")
                )
            }
        }

    }

}
