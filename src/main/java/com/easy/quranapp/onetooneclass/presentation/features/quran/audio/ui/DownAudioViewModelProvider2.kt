/*
 * Resolves a DownAudioViewModel through Koin each time it is invoked, so it can serve as a lazy
 * view-model provider. It takes the store from ownerProducer, the extras from extrasProducer or
 * the fragment's defaults, and the Koin scope from the fragment.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DownAudioViewModelProvider2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * Both producers are called on every invoke, so the store and extras reflect the fragment's
     * state at call time, not at construction.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        vmClass = DownAudioViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters,
    )
}
