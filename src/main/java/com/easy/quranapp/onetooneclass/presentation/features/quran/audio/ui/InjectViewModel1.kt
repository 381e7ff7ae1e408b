/*
 * Fetches an ObservableValue from the Koin scope tied to the given ComponentCallbacks, applying
 * the optional qualifier and parameters.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.content.ComponentCallbacks
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectViewModel1(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * The result is typed Any?, so callers must cast it back; each invoke does a fresh scope
     * lookup, and Koin decides whether that returns a shared instance.
     */
    override fun invoke(): Any? = callbacks.getKoinScope().get<ObservableValue>(
        clazz = ObservableValue::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
