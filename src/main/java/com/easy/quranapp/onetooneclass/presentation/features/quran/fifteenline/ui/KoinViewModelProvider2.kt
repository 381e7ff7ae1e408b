/*
 * Resolves a DownAudioViewModel through Koin into the store of the owner the producer returns, so
 * that owner decides which screens share it.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinViewModelProvider2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DownAudioViewModel {

    /**
     * Extras fall back to the fragment's own defaults, not the owner's, when the producer is
     * absent or yields null; the fragment's Koin scope resolves dependencies.
     */
    override fun invoke(): DownAudioViewModel = resolveViewModel(
        vmClass = DownAudioViewModel::class,
        viewModelStore = ownerProducer.invoke().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters,
    )

}
