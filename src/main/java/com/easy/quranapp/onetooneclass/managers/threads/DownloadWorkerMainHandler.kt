/*
 * Resolves a Handler from the Koin container for AudioDownloadManager, passing any qualifier and
 * parameters straight to the lookup.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import android.os.Handler
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun AudioDownloadManager.injectMainHandler(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Handler {
    return getKoin().get(qualifier, parameters)
}
