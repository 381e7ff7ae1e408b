/*
 * Delegates to the owner producer, invoking it again on every call with no caching of the result.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider5(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()

}
