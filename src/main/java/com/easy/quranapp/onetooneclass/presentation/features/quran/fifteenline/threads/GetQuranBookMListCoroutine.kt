package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
}
