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
      // The result is submitted even when empty, so the adapter never keeps a list it showed before.
      fragment.adapter?.submitList(quranFavItemModelList.toList())
    }
  }
}
