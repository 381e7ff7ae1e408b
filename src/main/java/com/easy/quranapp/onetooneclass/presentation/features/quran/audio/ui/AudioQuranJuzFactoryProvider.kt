/*
 * Picks a ViewModel factory for AudioQuranJuzFragment by caseIndex. Indexes 0, 2 and 3 get the
 * fragment's default factory, 1 gets a ViewModelFactory over the favourites repository, and any
 * other index gets one over the preferences repository.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.MainApplication
import viewmodel.ViewModelFactory

class AudioQuranJuzFactoryProvider(
    val fragment: AudioQuranJuzFragment,
    val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0, 2, 3 -> fragment.defaultViewModelProviderFactory
            1 -> {
                // The cast throws if the fragment has no activity, so this case must run while the
                // fragment is attached.
                val app = fragment.activity?.application as MainApplication

                ViewModelFactory(app.getFavRepository())
            }
            else -> {
                val prefs = fragment.preferencesRepositoryLazy.value
                ViewModelFactory(prefs)
            }
        }
    }
}
