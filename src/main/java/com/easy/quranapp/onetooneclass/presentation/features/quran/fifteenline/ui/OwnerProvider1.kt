/*
 * Forwards to the given owner producer, calling it anew on every invocation without caching.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider1(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()

}
