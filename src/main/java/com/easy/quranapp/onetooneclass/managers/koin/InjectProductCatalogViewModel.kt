/*
 * Wraps retrieval of ProductCatalogViewModel as a zero-argument function. Each invoke resolves it
 * from the root scope rather than a lifecycle scope, using the stored qualifier and parameters,
 * and returns Any.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.billing.products.ProductCatalogViewModel

class InjectProductCatalogViewModel(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<ProductCatalogViewModel>(ProductCatalogViewModel::class,
        qualifier, parameters)
  }
}
