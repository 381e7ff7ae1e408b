/*
 * Returns the ViewModelStore of an owner that is resolved lazily.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(
        0
    ), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading value forces the Lazy on the first call, and later calls reuse the same owner
        // instance.
        return ownerDelegate.value.viewModelStore
    }
}
