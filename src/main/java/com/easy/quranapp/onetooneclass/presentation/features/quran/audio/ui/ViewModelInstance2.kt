/*
 * Builds a DownAudioViewModel through Koin when invoked: it takes a ViewModelStore from the owner
 * producer, picks creation extras, and hands both to resolveViewModel along with the fragment's
 * Koin scope, qualifier and parameters. Since the instance lives in that store, later calls
 * against the same owner reuse it instead of creating another.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelInstance2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: ParametersDefinition?
) : Function0<DownAudioViewModel> {
    override fun invoke(): DownAudioViewModel {
        val owner = ownerProducer.invoke().viewModelStore
        // Without a producer the fragment's own default extras are used, even when the owner
        // producer points at some other component such as the activity.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            DownAudioViewModel::class,
            owner,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
