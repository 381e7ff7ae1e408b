/*
 * Reads the coming-soon page's navigation arguments out of a Bundle, requiring a title string.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.soon

import android.os.Bundle
import androidx.navigation.NavArgs

// The page title ComingSoonArgs puts under "title".
data class ComingSoonFragmentArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComingSoonFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel its contents.
            bundle.classLoader = ComingSoonFragmentArgs::class.java.classLoader
            // A missing or null title throws IllegalArgumentException; there is no default.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is missing and does not have an android:defaultValue")
            return ComingSoonFragmentArgs(title)
        }
    }
}
