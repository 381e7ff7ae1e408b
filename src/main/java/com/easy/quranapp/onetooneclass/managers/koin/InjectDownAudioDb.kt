/*
 * Defers lookup of the DownAudioDb until invoke runs. That call resolves the database from the
 * Koin root scope with the stored qualifier and parameters, and returns it typed as Any.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import com.easy.quranapp.onetooneclass.data.database.quran.db.DownAudioDb
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectDownAudioDb(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<DownAudioDb>(DownAudioDb::class,
        qualifier, parameters)
  }
}
