/*
 * Returns a view-model factory chosen by kind. Kinds 0 and 2 give the fragment's online factory,
 * and 1 wraps the application's favourites repository. Any other value wraps the fragment's
 * fallback preferences repository.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.MainApplication
import app.viewmodel.ViewModelFactory
import repositories.PreferencesRepository

class ViewModelFactoryProvider(
    private val fragment: FifteenLineSurahFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.onlineViewModelFactory
        1 -> run {
            val app = fragment.activity?.application
                as MainApplication
            app.getFavRepository().let(::ViewModelFactory)
        }

        2 -> fragment.onlineViewModelFactory
        else -> ViewModelFactory(fragment.fallbackLazyHolder.value as PreferencesRepository)
    }
}
