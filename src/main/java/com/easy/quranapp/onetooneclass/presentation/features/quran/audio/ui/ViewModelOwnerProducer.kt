/*
 * Adapts an untyped owner producer to a ViewModelStoreOwner, and the cast throws
 * ClassCastException when the produced object is not one.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as
        ViewModelStoreOwner
}
