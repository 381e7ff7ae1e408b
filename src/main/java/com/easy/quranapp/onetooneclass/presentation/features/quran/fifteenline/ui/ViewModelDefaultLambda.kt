/*
 * Builds a view model on demand from three inputs: a ViewModelStore, the creation extras and the
 * fragment's Koin scope. It passes them to ViewModelResolver, which resolves a DownAudioViewModel.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.utils.SupportUtils
import app.viewmodel.ViewModelResolver
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class ViewModelDefaultLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?
) : Lambda<ViewModel>(
    0
), () -> ViewModel {
    override fun invoke(): ViewModel {
        // ownerProducer must return a ViewModelStoreOwner. Any other value makes this cast throw.
        val viewModelStore =
            (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        // Fall back to the fragment's default extras when none are produced
        val extras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when ownerProducer returns a
        // different owner.
        val scope = SupportUtils.getKoinScope(fragment)
        return ViewModelResolver.resolveViewModel(
            DownAudioViewModel::class,
            viewModelStore,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
