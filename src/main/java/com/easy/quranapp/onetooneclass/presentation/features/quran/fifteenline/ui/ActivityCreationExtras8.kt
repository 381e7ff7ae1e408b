/*
 * Returns the caller's creation extras when they are available, and otherwise the host activity's
 * default ViewModel creation extras.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras8(
    @JvmField val extrasProducer: (() -> CreationExtras?)?,
    @JvmField val `$this_activityViewModels`: Fragment,
) : () -> CreationExtras {
    /**
     * A null producer, or one that returns null, falls back to the activity's extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: `$this_activityViewModels`.requireActivity().defaultViewModelCreationExtras
}
