package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.privacysandbox.ads.adservices.java.internal.a_2

/**
 * Only the fragment is stored, so the activity is not looked up until invoke runs.
 */
class ActivityViewModelsFactory6(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    // Default factory of the fragment's host activity
    override fun invoke(): ViewModelProvider.Factory = a_2.d(fragment, "requireActivity().defaultViewModelProviderFactory")
}
