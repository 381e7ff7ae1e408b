/*
 * Resolves an ObservableValue from the component's Koin scope, using the optional qualifier and
 * parameters.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.content.ComponentCallbacks
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinInjectDelegate1(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ObservableValue {

    /**
     * Each call does a new lookup; whether the instance is new depends on how it is defined.
     */
    override fun invoke(): ObservableValue = componentCallbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)

}
