/*
 * A deferred lookup for RemoteConfigFetcher. Invoking it resolves the fetcher from the Koin root
 * scope with the held qualifier and parameters, and returns it as Any.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import remoteconfig.RemoteConfigFetcher

class InjectRemoteConfigFetcher(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<RemoteConfigFetcher>(RemoteConfigFetcher::class,
        qualifier, parameters)
  }
}
