/*
 * Creates view models for the audio player screen. A request for the favourites view model or the
 * audio URL view model gets a ViewModelFactory built over that model's repository, and any other
 * class goes, with its creation extras, to the fallback factory given at construction.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ViewModelFactory
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import repository.PreferencesRepository

/**
 * Builds the favourites and URL view models with their repositories; any other view model comes
 * from fallback.
 */
class AudioViewModelFactory(
    private val application: Application,
    private val fallback: ViewModelProvider.Factory
) : ViewModelProvider.Factory {
    /**
     * The branches are tried in order. isAssignableFrom also matches a supertype of the handled
     * model, so a request for a shared base class is answered by the first branch that fits.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when {
        // Assumes the running Application is a MainApplication; if it is not, this cast throws
        // ClassCastException.
        modelClass.isAssignableFrom(QuranFavViewModel::class.java) ->
            ViewModelFactory((application as MainApplication).favRepository).create(modelClass)
        // Each request builds a new PreferencesRepository.
        modelClass.isAssignableFrom(AudioURLAPIViewModel::class.java) ->
            ViewModelFactory(PreferencesRepository()).create(modelClass)
        else -> fallback.create(modelClass, extras)
    }
}
