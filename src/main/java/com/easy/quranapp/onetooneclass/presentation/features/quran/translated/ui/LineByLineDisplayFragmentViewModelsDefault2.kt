/*
 * Forwards to the wrapped owner producer, so the owner is obtained each time this is called rather
 * than when it is created.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentViewModelsDefault2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
