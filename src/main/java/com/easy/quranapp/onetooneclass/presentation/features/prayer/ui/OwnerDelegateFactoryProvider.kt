/*
 * Picks a view model factory for a lazily resolved owner, preferring the owner's default factory
 * and falling back to the fragment's default factory.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerDelegateFactoryProvider(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  public override operator fun invoke(): ViewModelProvider.Factory {
    val owner: ViewModelStoreOwner = ownerDelegate.value
    // The as? cast yields null when the owner does not implement
    // HasDefaultViewModelProviderFactory, which sends control to the fragment fallback below.
    val ownerDefaults: HasDefaultViewModelProviderFactory? =
        owner as? HasDefaultViewModelProviderFactory
    val ownerFactory: ViewModelProvider.Factory? = ownerDefaults?.defaultViewModelProviderFactory
    var it: ViewModelProvider.Factory? = ownerFactory
    if (it == null) {
      val fragmentFactory: ViewModelProvider.Factory = fragment.defaultViewModelProviderFactory
      it = fragmentFactory
    }
    return it
  }
}
