/*
 * Holds a context, network checker and coroutine scope together as one injectable value.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import android.content.Context
import app.network2.NetworkChecker
import kotlinx.coroutines.CoroutineScope

class AppServicesInitializer(
    val context: Context,
    val networkChecker: NetworkChecker,
    val appScope: CoroutineScope
)
