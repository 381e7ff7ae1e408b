/*
 * Returns, by kind, either a ViewModelFactory built on the application's favourites repository
 * (any nonzero kind) or the hosting activity (kind 0), typed as Any for the caller to cast.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.MainApplication
import app.viewmodel.ViewModelFactory

class LineByLineSurahProvider(
    private val fragment: com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineSurahFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return if (kind != 0) {
            val app = fragment.activity?.application as MainApplication
            val repository = app.favRepository
            ViewModelFactory(repository)
        } else {
            fragment.requireActivity()
        }
    }
}
