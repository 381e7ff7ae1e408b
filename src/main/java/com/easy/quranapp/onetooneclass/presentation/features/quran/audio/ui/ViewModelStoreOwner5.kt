/*
 * Narrows an untyped owner producer to ViewModelStoreOwner, so the cast throws when the produced
 * value is null or not an owner.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwner5(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
