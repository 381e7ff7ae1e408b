/*
 * Reads the host activity's default view-model factory each time it is invoked, so the fragment
 * must be attached then.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider3(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory

}
