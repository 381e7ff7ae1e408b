/*
 * Supplies the host activity's default ViewModel factory, so ViewModels are created at activity
 * scope.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory3(
    @JvmField
    val `$this_activityViewModels`: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory = `$this_activityViewModels`.requireActivity().defaultViewModelProviderFactory
}
