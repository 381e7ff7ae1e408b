/*
 * Casts whatever the owner producer returns to ViewModelStoreOwner, so any other type throws
 * ClassCastException on invocation.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer2(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as
        ViewModelStoreOwner
}
