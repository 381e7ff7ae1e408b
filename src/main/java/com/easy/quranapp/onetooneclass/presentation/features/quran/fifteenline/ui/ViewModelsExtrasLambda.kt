/*
 * Picks the CreationExtras for a view model in this order: the producer's result when there is a
 * producer and it returns non-null, then the owner's default extras, then empty extras.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelsExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null are handled the same way.
        var defaultViewModelCreationExtras = if (this.extrasProducer != null) {
            extrasProducer.invoke()
        } else {
            null
        }
        if (defaultViewModelCreationExtras == null) {
            // Use the owner's default extras if it provides them, else empty extras
            val viewModelStoreOwner = this.ownerDelegate.value
            defaultViewModelCreationExtras =
                if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
        }
        return defaultViewModelCreationExtras
    }
}
