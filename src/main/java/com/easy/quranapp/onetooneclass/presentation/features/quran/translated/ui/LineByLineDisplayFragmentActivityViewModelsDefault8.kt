/*
 * Supplies creation extras for a view model scoped to the hosting activity. It uses the producer's
 * extras when that producer exists and returns non-null, and otherwise the activity's default
 * creation extras.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentActivityViewModelsDefault8(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras = extrasProducer?.invoke()
        if (extras == null) {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            extras = fragment.requireActivity().defaultViewModelCreationExtras
        }
        return extras
    }
}
