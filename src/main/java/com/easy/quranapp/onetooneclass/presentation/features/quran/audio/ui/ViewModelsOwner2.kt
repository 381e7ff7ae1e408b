/*
 * Adapts an untyped producer by casting its result to ViewModelStoreOwner; any other result throws
 * ClassCastException.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwner2(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
