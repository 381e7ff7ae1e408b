/*
 * Hands out the host activity's default ViewModel factory, so ViewModels are built as the activity
 * would build them.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer15(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
