/*
 * A callable that returns PreferenceStore from the Koin root scope each time it is invoked. It
 * passes along the qualifier and parameters supplied when the wrapper was built, and yields an
 * untyped result.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import preferences.PreferenceStore

class InjectPreferenceStore(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<PreferenceStore>(PreferenceStore::class,
        qualifier, parameters)
  }
}
