/*
 * Looks up an ObservableValue in the Koin scope of the given component on each call. It passes the
 * stored qualifier and parameter producer through unchanged, so both can select or configure the
 * definition.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.content.ComponentCallbacks
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class LineByLineDisplayFragmentInjectDefault1(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get<Any?>(ObservableValue::class, this.qualifier, this.parameters)
    }
}
