/*
 * Hands out the host activity's ViewModelStore, so ViewModels are shared with that activity and
 * other fragments.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer1(private val thisActivityViewModels: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
