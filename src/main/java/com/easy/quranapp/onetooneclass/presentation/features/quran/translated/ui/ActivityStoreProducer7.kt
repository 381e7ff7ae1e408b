/*
 * Supplies the activity's ViewModelStore so several fragments can share one ViewModel instance.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer7(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
