/*
 * When invoked, supplies a ViewModel factory for AudioQuranSurahFragment, and kind decides which
 * dependency is handed to ViewModelFactory.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.MainApplication
import app.viewmodel.ViewModelFactory
import repository.PreferencesRepository

/**
 * Kinds 1 and 3 build a ViewModelFactory; 0, 2 and any other kind return the default factory.
 */
class AudioSurahFactorySupplier(val fragment: AudioQuranSurahFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.defaultViewModelProviderFactory
            1 -> {
                // Needs the fragment attached to an activity, because the cast to MainApplication
                // does not accept a null application.
                val activity = fragment.activity
                val application = activity?.getApplication()
                ViewModelFactory((application as MainApplication).favRepository)
            }
            2 -> fragment.defaultViewModelProviderFactory
            3 -> {
                // Reading value initializes the fragment's defaultLazy on first use; the result
                // must be a PreferencesRepository or the cast throws.
                val preferencesRepository = fragment.defaultLazy.value as PreferencesRepository
                ViewModelFactory(preferencesRepository)
            }
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
