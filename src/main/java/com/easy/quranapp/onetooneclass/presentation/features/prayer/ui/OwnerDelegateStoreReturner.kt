/*
 * Resolves the owner Lazy on demand and returns that owner's ViewModelStore, so the store matches
 * whichever owner the Lazy yields.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerDelegateStoreReturner(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore {
    val it: ViewModelStore = ownerDelegate.value.viewModelStore
    return it
  }
}
