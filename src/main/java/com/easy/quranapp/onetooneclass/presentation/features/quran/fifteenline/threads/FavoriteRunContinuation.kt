/*
 * Holds the suspend state of GetQuranFavListCoroutine.run; the file-level suppression lets it
 * extend the standard library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * State-machine continuation for [GetQuranFavListCoroutine.run], built the
 * same way as [RunContinuation] on the bookmark side.
 */
internal class FavoriteRunContinuation(
    private val owner: GetQuranFavListCoroutine,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    /**
     * On resume, the delivered result is stored and run is called again with this same object, so
     * run reads result and label from it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.run(this)
    }
}
