/*
 * Each invoke fetches BillingPrefs from the Koin root scope of the wrapped component, forwarding
 * the optional qualifier and parameters. The result is returned as Any, so callers cast it.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import preferences.BillingPrefs

class InjectBillingPrefs(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<BillingPrefs>(BillingPrefs::class,
        qualifier, parameters)
  }
}
