/*
 * When invoked, this asks the Koin root scope for a NetworkChecker using the held qualifier and
 * parameters. Because it resolves from the root scope, it is not tied to any screen scope.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import kotlin.jvm.internal.Lambda
import app.network2.NetworkChecker
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectNetworkChecker(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<NetworkChecker>(NetworkChecker::class,
        qualifier, parameters)
  }
}
