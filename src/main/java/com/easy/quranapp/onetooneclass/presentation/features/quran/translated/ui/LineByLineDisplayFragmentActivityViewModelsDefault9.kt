/*
 * Returns the hosting activity's default view model factory, read fresh on every call.
 * requireActivity throws IllegalStateException if the fragment is not attached.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentActivityViewModelsDefault9(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
