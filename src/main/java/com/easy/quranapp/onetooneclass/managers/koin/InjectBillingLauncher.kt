/*
 * A function object that yields BillingLauncher when invoked. It resolves from the Koin root scope
 * rather than any screen scope and applies the qualifier and parameters given at construction.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import app.billing2.BillingLauncher
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectBillingLauncher(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<BillingLauncher>(BillingLauncher::class,
        qualifier, parameters)
  }
}
