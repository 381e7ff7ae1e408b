/*
 * A zero-argument function that resolves LiveDataHolder from the root scope of the component's
 * Koin on each call. The qualifier and parameters captured at construction are forwarded, and the
 * result is typed as Any.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.LiveDataHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectLiveDataHolder(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<LiveDataHolder>(LiveDataHolder::class,
        qualifier, parameters)
  }
}
