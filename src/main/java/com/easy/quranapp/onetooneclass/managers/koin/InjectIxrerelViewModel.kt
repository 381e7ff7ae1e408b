package com.easy.quranapp.onetooneclass.managers.koin

import com.easy.quranapp.onetooneclass.data.database.ixrerel.viewmodel.IxrerelViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectIxrerelViewModel(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  /**
   * Uses the root scope, so a IxrerelViewModel obtained here is not tied to any screen's
   * lifecycle by Koin.
   */
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<IxrerelViewModel>(IxrerelViewModel::class,
        qualifier, parameters)
  }
}
