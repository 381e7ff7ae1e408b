/*
 * Requests the hadith list from the repository again and, in the callback, writes the result to
 * hadithList before switching isLoading off.
 */
package com.easy.quranapp.onetooneclass.data.offline.hadith.viewmodel

import android.content.Context
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedHadithItem

internal class HadithRefreshCoroutine(private val viewModel: HadithViewModel, private val context: Context) {
    fun run() {

        viewModel.repository.fetchHadith(context) { hadithList ->
            publishHadithList(viewModel, hadithList)
        }
    }

    internal companion object {
        fun publishHadithList(viewModel: HadithViewModel, hadithList: List<HomeFeedHadithItem>) {
            // Assigning the list first means an observer reacting to isLoading already finds the
            // new list.
            viewModel.hadithList.value = hadithList
            viewModel.isLoading.value = false
        }
    }
}
