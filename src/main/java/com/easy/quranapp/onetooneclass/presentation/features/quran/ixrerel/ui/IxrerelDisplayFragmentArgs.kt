/*
 * Carries the one required navigation argument, the page number, into the display fragment.
 * fromBundle reads it from the key "page_number" and throws IllegalArgumentException when the key
 * is absent, since it has no default.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class IxrerelDisplayFragmentArgs(
    val pageNumber: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxrerelDisplayFragmentArgs {
            bundle.classLoader = IxrerelDisplayFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("page_number")) {
                throw IllegalArgumentException("Required argument \"page_number\" is missing and does not have an android:defaultValue")
            }
            return IxrerelDisplayFragmentArgs(
                pageNumber = bundle.getInt("page_number")
            )
        }
    }

}
