/*
 * Resolves a DownAudioViewModel through Koin for a fragment. The view model store comes from the
 * owner producer, and the Koin scope comes from the fragment. The extras come from the extras
 * producer, or from the fragment's default creation extras when that producer is absent or returns
 * null. The qualifier and parameters are forwarded untouched.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentViewModelDefault2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * resolveViewModel is marked as a Koin internal API, so calling it needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner producer and extras producer run at invocation time, not when this object is
        // built.
        return resolveViewModel(
            DownAudioViewModel::class,
            this.ownerProducer().viewModelStore,
            extras = this.extrasProducer?.invoke() ?: this.fragment.defaultViewModelCreationExtras,
            qualifier = this.qualifier,
            scope = this.fragment.getKoinScope(),
            parameters = this.parameters
        )
    }
}
