/*
 * Resolves PrayerSettingsPrefs lazily. Invoking it queries the root scope of the wrapped
 * component's Koin with the optional qualifier and parameters, and returns the instance as Any.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import preferences.PrayerSettingsPrefs

class InjectPrayerSettingsPrefs(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<Any>(0), () -> Any {
  public override operator fun invoke(): Any {
    return thisInject.getKoin().scopeRegistry.rootScope.get<PrayerSettingsPrefs>(PrayerSettingsPrefs::class,
        qualifier, parameters)
  }
}
