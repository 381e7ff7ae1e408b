/*
 * Yields view-model creation extras, looked up again on every call.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * The activity's default extras are used when the producer is absent or returns null;
     * requireActivity throws if no activity is attached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
