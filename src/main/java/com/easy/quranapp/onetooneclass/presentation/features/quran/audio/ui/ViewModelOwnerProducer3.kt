/*
 * Turns an Any-typed producer into a ViewModelStoreOwner producer, and invoking it throws
 * ClassCastException if the object is something else.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer3(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as
        ViewModelStoreOwner
}
