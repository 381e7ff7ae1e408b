/*
 * Resolves an ObservableValue from the Koin scope of an Android component when invoked, and each
 * invocation performs a new lookup because nothing is cached.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectObservableValue(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    override fun invoke(): Any? {
        val scope = callbacks.getKoinScope()
        // The qualifier and parameters pass straight through, and a missing definition makes Koin
        // throw rather than return null.
        return scope.get(ObservableValue::class, qualifier, parameters)
    }
}
