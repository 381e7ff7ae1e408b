/*
 * Asks the view model's repository for the hadith list and, when the callback delivers it, stores
 * the list in hadithList and then clears isLoading.
 */
package com.easy.quranapp.onetooneclass.data.offline.hadith.viewmodel

import android.content.Context
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedHadithItem

internal class HadithFetchCoroutine(private val viewModel: HadithViewModel, private val context: Context) {
    fun run() {
        viewModel.repository.fetchHadith(context) { hadithList ->
            publishHadithList(viewModel, hadithList)
        }
    }

    internal companion object {
        fun publishHadithList(viewModel: HadithViewModel, hadithList: List<HomeFeedHadithItem>) {
            // The list is set before isLoading clears, so the flag never reports done without the
            // list.
            viewModel.hadithList.value = hadithList
            viewModel.isLoading.value = false
        }
    }
}
