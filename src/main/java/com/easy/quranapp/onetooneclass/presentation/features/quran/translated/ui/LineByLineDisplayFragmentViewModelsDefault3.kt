/*
 * Reads the view model store from a lazily resolved owner. The first call forces the Lazy, and
 * later calls use the same owner.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
