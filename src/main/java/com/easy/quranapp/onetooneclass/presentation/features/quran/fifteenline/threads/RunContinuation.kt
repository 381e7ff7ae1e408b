@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * State-machine continuation for [GetQuranBookMListCoroutine.run].
 *
 * [result] is the value last delivered to [invokeSuspend]; the sign bit of
 * [label] marks that `run` is being re-entered from this continuation.
 */
internal class RunContinuation(
    private val owner: GetQuranBookMListCoroutine,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored first so run can read the delivered value or failure.
        this.result = result
        // Setting the sign bit marks that run is re-entered from this continuation rather than
        // called afresh.
        this.label = this.label or Integer.MIN_VALUE
        return owner.run(this)
    }
}
