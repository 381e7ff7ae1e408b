/*
 * Supplies the factory for activity-scoped view models; call it only while the fragment is
 * attached, because requireActivity throws otherwise.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelsFactory3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    // Default factory of the fragment's host activity
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
