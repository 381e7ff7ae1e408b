/*
 * Supplies creation extras for a view model each time it is invoked.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * The caller's producer wins when it yields extras; otherwise the attached activity's defaults
     * are used, and requireActivity throws before attachment.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
