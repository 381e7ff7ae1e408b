/*
 * A zero-argument function that returns the fragment it was built with, unchanged, on every call.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentViewModelDefault1(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
