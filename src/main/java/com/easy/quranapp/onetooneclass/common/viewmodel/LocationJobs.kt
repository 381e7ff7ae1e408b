package com.easy.quranapp.onetooneclass.common.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// Starts an address lookup job in scope on context; defaults 2 marks the default start mode.
fun launchJob(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, defaults: Int) =
    scope.launch(context, block = block)
