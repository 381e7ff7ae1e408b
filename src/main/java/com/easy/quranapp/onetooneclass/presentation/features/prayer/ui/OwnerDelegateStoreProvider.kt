/*
 * Returns the store of the lazily resolved owner; the Lazy is resolved only when this is first
 * invoked.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerDelegateStoreProvider(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore {
    val it: ViewModelStore = ownerDelegate.value.viewModelStore
    return it
  }
}
