package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.MainApplication
import app.viewmodel.ViewModelFactory

// Id 0 yields the fragment's c0() value; any other id builds the view model factory
// from the application's favourites repository.
class LineByLineJuzLambda(
    val `fragment`: LineByLineJuzFragment,
    val id: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> fragment.c0()
        else -> {
            // The cast throws rather than yielding null if t() returns null or its application is
            // not a MainApplication.
            val app = fragment.t()?.application as MainApplication
            val factory = ViewModelFactory(app.getFavRepository())
            factory
        }
    }
}
