/*
 * Looks up an ObservableValue from the Koin scope of the given component each time it is invoked,
 * passing the optional qualifier and parameter producer straight through.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.content.ComponentCallbacks
import app.utils.SupportUtils
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class InjectDefaultLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        // The lookup runs again on every call, because this class keeps no result.
        return SupportUtils.getKoinScope(callbacks)
            .get<ObservableValue>(ObservableValue::class, qualifier, parameters as (() -> org.koin.core.parameter.ParametersHolder)?)
    }
}
