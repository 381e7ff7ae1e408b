package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class GetQuranBookMListCoroutine(
    protected val listId: Int,
    protected val quranBookMModelList: ArrayList<*>
) {
    protected abstract fun fetchBookMList(): ArrayList<*>
    protected abstract fun showLoading()
    protected abstract fun updateBookMList(result: ArrayList<*>?)

    suspend fun run() {
        withContext(Dispatchers.Main) {
            showLoading()
        }
        // The fetch runs on Default, off the main thread. updateBookMList always gets a non-null
        // list here.
        val result = withContext(Dispatchers.Default) {
            fetchBookMList()
        }
        withContext(Dispatchers.Main) {
            updateBookMList(result)
        }
    }

    // The list and its id for the builder that maps the list, and the run as its continuation
    // resumes it.
    val bookMModels get() = quranBookMModelList
    val bookMListId get() = listId

    @JvmName("runFrom")
    fun run(continuation: Continuation<Any?>): Any? {
        // Re-entered from its own continuation, the run has ended: its result or failure goes on
        // to the caller instead of starting the run again.
        if (continuation is RunContinuation && continuation.label < 0) return continuation.result.getOrThrow()
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(RunContinuation(this, continuation))
    }
}
