/*
 * Wraps a Koin lookup as a zero-argument function. Each invoke asks the root scope of the given
 * component's Koin for AdsViewModel, passing the stored qualifier and parameters, and returns it
 * typed as Any.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectAdsViewModel(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<AdsViewModel>(AdsViewModel::class,
        qualifier, parameters)
  }
}
