/*
 * Holds the suspended state of DownloadIdFlowMapper's emit so that the call can be resumed.
 * invokeSuspend records the result, flags the label and calls emit again with null and itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes the mapper's emit; the high bit of label marks a resumed call
internal class DownloadIdFlowMapperEmitContinuation(
    private val mapper: DownloadIdFlowMapper, completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var spilledValue: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        label = label or Int.MIN_VALUE
        // The returned value may be the suspension marker, which passes back up to the caller.
        val emit: suspend (Any?) -> Unit = mapper::emit
        @Suppress("UNCHECKED_CAST")
        return (emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
