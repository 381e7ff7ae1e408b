package com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel

import android.content.Context

internal class SyvoRixRefreshCoroutine(private val viewModel: SyvoRixViewModel, val context: Context) {
    fun run() {
        viewModel.repository.loadSyvoRix(context) { hajjList, umraList ->
            publishSyvoRixData(viewModel, hajjList, umraList)
        }
    }

    private companion object {
        fun publishSyvoRixData(viewModel: SyvoRixViewModel, hajjList: List<Any?>, umraList: List<Any?>) {
            viewModel.hajjList.value = hajjList
            viewModel.umraList.value = umraList
            // Same order as the fetch: both lists are replaced whole, then loading is cleared.
            viewModel.isLoading.value = false
        }
    }
}
