/*
 * Shows the progress bar before the favourites load, but only while the fragment is started. The
 * log line is written either way.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.FragmentFavoriteListWorker
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

public fun FragmentFavoriteListWorker.runPreExecute() {
  Log.d("quranParagraph", "onPreExecute: Suradeb = In onPreExecute")
  if (isFragmentStarted(fragment)) {
    fragment.binding.progressBar.visibility = View.VISIBLE
  }
}
