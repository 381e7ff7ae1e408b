/*
 * Chooses creation extras in a fixed order: the producer's result if non-null, then the lazily
 * resolved owner's default extras, then CreationExtras.Empty.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentViewModelsDefault4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        // Only owners implementing HasDefaultViewModelProviderFactory carry default extras. Any
        // other ViewModelStoreOwner falls through to the empty extras.
        val hasDefaultViewModelProviderFactory = if (owner is HasDefaultViewModelProviderFactory) owner else null
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
