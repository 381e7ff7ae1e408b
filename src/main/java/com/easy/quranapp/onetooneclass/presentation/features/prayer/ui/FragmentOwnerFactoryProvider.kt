/*
 * Chooses the view model factory for a lazily resolved store owner: the owner's own default
 * factory when it provides one, otherwise the fragment's default factory.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerFactoryProvider(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  public override operator fun invoke(): ViewModelProvider.Factory {
    // Reading value resolves the lazy owner on the first call; later calls reuse that same owner.
    val owner: ViewModelStoreOwner = ownerDelegate.value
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
