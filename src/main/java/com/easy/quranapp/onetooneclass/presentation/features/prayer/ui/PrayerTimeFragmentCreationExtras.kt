package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the `CreationExtras` for a `ViewModel`: those given by [extrasProducer] when it gives any,
 * else the default extras of the owner, or [CreationExtras.Empty] when the owner has none.
 */
class PrayerTimeFragmentCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * The producer is asked first on every call. The owner is resolved only when there is no
     * producer or the producer returns null.
     */
    override fun invoke(): CreationExtras {
        val extrasFromConfiguration: CreationExtras? = extrasProducer?.invoke()
        if (extrasFromConfiguration != null) {
            return extrasFromConfiguration
        }

        // An owner without a default factory yields Empty rather than failing.
        val defaultViewModelCreationExtras: CreationExtras =
            when (val owner = ownerDelegate.value) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        return defaultViewModelCreationExtras
    }

}
