/*
 * Supplies the host activity's default ViewModel factory, so ViewModels are created as that
 * activity would create them.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer3(private val thisActivityViewModels: Fragment) : Function0<ViewModelProvider.Factory> {
    /**
     * Throws if the fragment has no activity.
     */
    override fun invoke() = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
