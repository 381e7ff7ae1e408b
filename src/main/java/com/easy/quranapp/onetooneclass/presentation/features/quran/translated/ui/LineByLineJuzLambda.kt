package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.MainApplication
import viewmodel.ViewModelFactory

// Id 0 yields the fragment's activity; any other id builds the view model factory
// from the application's favourites repository.
class LineByLineJuzLambda(
    val `fragment`: LineByLineJuzFragment,
    val id: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> fragment.requireActivity()
        else -> {
            // The cast throws rather than yielding null if the activity is null or its application is
            // not a MainApplication.
            val app = fragment.activity?.application as MainApplication
            val factory = ViewModelFactory(app.favRepository)
            factory
        }
    }
}
