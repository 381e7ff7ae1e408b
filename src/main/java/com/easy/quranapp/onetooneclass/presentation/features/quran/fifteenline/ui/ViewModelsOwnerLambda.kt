/*
 * Wraps an untyped producer so that its result is returned as a ViewModelStoreOwner. The producer
 * is called again on each invocation.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsOwnerLambda(private val ownerProducer: () -> Any?) : Lambda<ViewModelStoreOwner>(0),
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // A result that is not a ViewModelStoreOwner, including null, makes this cast throw.
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
