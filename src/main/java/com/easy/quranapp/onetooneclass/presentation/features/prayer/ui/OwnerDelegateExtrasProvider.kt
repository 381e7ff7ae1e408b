/*
 * Supplies CreationExtras with three levels of fallback: the caller's producer, then the lazily
 * resolved owner's default extras, then CreationExtras.Empty.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerDelegateExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  public override operator fun invoke(): CreationExtras {
    var it: CreationExtras? = extrasProducer?.invoke()
    if (it == null) {
      val owner: ViewModelStoreOwner = ownerDelegate.value
      val ownerDefaults: HasDefaultViewModelProviderFactory? =
          owner as? HasDefaultViewModelProviderFactory
      val ownerExtras: CreationExtras? = ownerDefaults?.defaultViewModelCreationExtras
      // Empty covers owners that do not implement HasDefaultViewModelProviderFactory, so the
      // result is never null.
      it = ownerExtras ?: CreationExtras.Empty
    }
    return it
  }
}
