/*
 * Supplies ViewModel creation extras: the given producer's result when it is non-null, otherwise
 * the host activity's default extras, so activity-scoped ViewModels get matching extras.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer11(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return if (extrasProducer != null) {
            extrasProducer.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        } else {
            // requireActivity throws when the fragment is not attached, so invoke only after
            // attachment.
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
