/*
 * Fetches the host activity's default view-model factory when invoked, so the fragment must
 * already be attached to an activity.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider9(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory

}
