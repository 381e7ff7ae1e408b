/*
 * Forwards to the owner producer on every call, returning whatever owner it produces without
 * caching it.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerStoreReturner(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  public override operator fun invoke(): ViewModelStoreOwner {
    val it: ViewModelStoreOwner = ownerProducer.invoke()
    return it
  }
}
