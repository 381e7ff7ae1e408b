/*
 * A deferred resolver for AppOpenAdManager. Calling invoke resolves it from the Koin root scope
 * with the held qualifier and parameters, and the result comes back as Any for the caller to cast.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import ads.appopen.AppOpenAdManager
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectAppOpenAdManager(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<AppOpenAdManager>(AppOpenAdManager::class,
        qualifier, parameters)
  }
}
