/*
 * Resolves AppPrefs on demand. Each invoke asks the root scope of the component's Koin, using the
 * stored qualifier and parameters, and hands back the instance typed as Any.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import preferences.AppPrefs

class InjectAppPrefs(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<AppPrefs>(AppPrefs::class,
        qualifier, parameters)
  }
}
