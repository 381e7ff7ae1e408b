/*
 * Returns the host activity's ViewModelStore, so fragments of that activity share the ViewModels
 * kept there.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore7(
    @JvmField
    val `$this_activityViewModels`: Fragment,
) : () -> ViewModelStore {
    /**
     * This throws when the fragment is detached.
     */
    override fun invoke(): ViewModelStore = `$this_activityViewModels`.requireActivity().viewModelStore
}
