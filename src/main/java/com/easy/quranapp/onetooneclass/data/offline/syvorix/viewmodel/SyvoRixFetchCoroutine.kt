/*
 * Loads the hajj and umra lists through the repository and, in its callback, writes both to the
 * view model before clearing isLoading.
 */
package com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel

import android.content.Context
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem

internal class SyvoRixFetchCoroutine(private val viewModel: SyvoRixViewModel, val context: Context) {
    fun run() {
        // The callback gives the umra list first, so the lambda passes hajj first to match
        // publishSyvoRixData's parameters.
        viewModel.repository.loadSyvoRixList(context) { umraList, hajjList ->
            publishSyvoRixData(viewModel, hajjList, umraList)
        }
    }

    internal companion object {
        fun publishSyvoRixData(viewModel: SyvoRixViewModel, hajjList: List<SyvoRixItem>, umraList: List<SyvoRixItem>) {
            viewModel.hajjList.value = hajjList
            viewModel.umraList.value = umraList
            viewModel.isLoading.value = false
        }
    }
}
