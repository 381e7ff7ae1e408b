/*
 * Supplies creation extras for an activity-scoped view model: the caller's producer if given,
 * otherwise the host activity's defaults.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal fun Fragment.activityViewModelExtras(
    extrasProducer: (() -> CreationExtras)?,
): CreationExtras {
    return extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
