/*
 * Yields TasbihPrefs on demand by querying the root scope of the wrapped component's Koin. The
 * optional qualifier and parameters are forwarded, and the result is typed as Any.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import preferences.TasbihPrefs

class InjectTasbihPrefs(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<TasbihPrefs>(TasbihPrefs::class,
        qualifier, parameters)
  }
}
