package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the spiritual collection: the SpiritualParentType name of the tab to open.
 */
data class ComponentArgs(val type: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComponentArgs {
            bundle.classLoader = ComponentArgs::class.java.classLoader
            val type = bundle.getString("type")
                ?: throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            return ComponentArgs(type)
        }
    }
}
