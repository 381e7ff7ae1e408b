/*
 * Each call to invoke asks the root scope of the component's Koin for RamadanViewModel, forwarding
 * the qualifier and parameters captured at construction. The instance comes back typed as Any, so
 * callers must cast it.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import com.easy.quranapp.onetooneclass.data.offline.ramadan.viewmodel.RamadanViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectRamadanViewModel(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<RamadanViewModel>(RamadanViewModel::class,
        qualifier, parameters)
  }
}
