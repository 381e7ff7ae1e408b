/*
 * Returns the fragment's arguments bundle. When no arguments were set, it throws an
 * IllegalStateException that names the fragment, so callers never receive null.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentNavArgs1(private val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
    override fun invoke(): Bundle {
        val bundle = fragment.arguments

        return bundle ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
