package com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel

import android.content.Context

internal class SyvoRixFetchCoroutine(private val viewModel: SyvoRixViewModel, val context: Context) {
    fun run() {
        viewModel.repository.loadSyvoRix(context) { hajjList, umraList ->
            publishSyvoRixData(viewModel, hajjList, umraList)
        }
    }

    private companion object {
        fun publishSyvoRixData(viewModel: SyvoRixViewModel, hajjList: List<Any?>, umraList: List<Any?>) {
            viewModel.hajjList.value = hajjList
            viewModel.umraList.value = umraList
            // Both lists are assigned before isLoading goes false, so loading ends only when the
            // hajj and umra lists are both in place.
            viewModel.isLoading.value = false
        }
    }
}
