package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.FragmentFavoriteListWorker
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import quran.model.QuranFavItemModel

public fun FragmentFavoriteListWorker.runPostExecute(quranFavItemModelList: ArrayList<QuranFavItemModel>) {
  Log.d("quranParagraph", "onPostExecute: = In onPostExecute Sura = ")
  // The progress bar is hidden even when the list is empty.
  if (isFragmentStarted(fragment)) {
    fragment.binding.apply {
      progressBar.visibility = View.GONE
      // An empty result is not submitted, so the adapter keeps whatever list it showed before.
      if (quranFavItemModelList.isNotEmpty()) fragment.adapter?.submitList(quranFavItemModelList.toList())
    }
  }
}
