/*
 * Looks up an ObservableValue in the Koin scope tied to the given component, forwarding the
 * optional qualifier and parameter definition unchanged.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.content.ComponentCallbacks
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectObservableValue1(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ObservableValue?> {
    override fun invoke(): ObservableValue? {
        // The scope is fetched at invocation rather than construction, so it only has to exist
        // once the value is requested.
        val scope = callbacks.getKoinScope()
        return scope.get(ObservableValue::class, qualifier, parameters)
    }
}
