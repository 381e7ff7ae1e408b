/*
 * Supplies a fragment's arguments Bundle on demand, reading it when invoked rather than when
 * constructed.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgsLambda(private val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        // Fails fast with IllegalStateException when the fragment has no arguments set.
        return arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
