/*
 * Calls the owner producer anew on each invocation and returns its result; nothing is cached here.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  public override operator fun invoke(): ViewModelStoreOwner {
    val it: ViewModelStoreOwner = ownerProducer.invoke()
    return it
  }
}
