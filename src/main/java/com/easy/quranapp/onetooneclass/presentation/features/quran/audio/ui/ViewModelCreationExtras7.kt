/*
 * Builds CreationExtras for a lazily resolved view-model owner.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtras7(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Precedence: non-null extras from extrasProducer, then the owner's default extras when it has
     * a default factory, then CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory) (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras else CreationExtras.Empty
}
