/*
 * Supplies the ViewModel factory for AudioQuranFavoriteFragment: the default factory for index 0,
 * otherwise a ViewModelFactory over the application's favRepository.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.MainApplication
import app.viewmodel.ViewModelFactory

class FavoriteFragmentFactoryProvider(
    val fragment: AudioQuranFavoriteFragment,
    val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> fragment.defaultViewModelProviderFactory
            else -> {
                // The cast throws when the fragment has no activity.
                val factory = ViewModelFactory(
                    (fragment.activity?.application as MainApplication).favRepository
                )
                factory
            }
        }
    }
}
