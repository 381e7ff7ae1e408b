/*
 * Reads the ramadanId navigation argument back out of a Bundle under the "ramadan_id" key. It
 * throws IllegalArgumentException when the key is absent or holds null, so no args object is ever
 * built without an id.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class RamadanDisplayFragmentArgs(val ramadanId: String) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): RamadanDisplayFragmentArgs {
            bundle.classLoader = RamadanDisplayFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("ramadan_id")) {
                throw IllegalArgumentException("Required argument \"ramadan_id\" is missing and does not have an android:defaultValue")
            }
            val string = bundle.getString("ramadan_id") ?: throw IllegalArgumentException("Argument \"ramadan_id\" is marked as non-null but was passed a null value.")
            return RamadanDisplayFragmentArgs(string)
        }
    }
}
