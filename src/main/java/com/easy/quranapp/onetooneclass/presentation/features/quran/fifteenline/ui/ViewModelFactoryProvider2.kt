/*
 * Picks the ViewModel factory for FifteenLineJuzFragment by mode. Modes 0 and 2 give the
 * fragment's default factory, mode 1 a ViewModelFactory over the application's favRepository, and
 * any other mode one over audioUiHelper's value.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.MainApplication
import data.PreferencesRepository
import app.viewmodel.ViewModelFactory

class ViewModelFactoryProvider2(
    val fragment: FifteenLineJuzFragment,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> return fragment.defaultViewModelProviderFactory
            1 -> {
                val hostActivity = fragment.activity
                return ViewModelFactory(
                    (hostActivity?.application as MainApplication).favRepository
                )
            }
            2 -> return fragment.defaultViewModelProviderFactory
            else -> {
                return ViewModelFactory(
                    fragment.audioUiHelper.value as PreferencesRepository
                )
            }
        }
    }
}
