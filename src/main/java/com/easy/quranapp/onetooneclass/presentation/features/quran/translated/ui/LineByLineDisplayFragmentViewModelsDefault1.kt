/*
 * A zero-argument function returning the same fragment passed at construction, on every call.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentViewModelsDefault1(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
