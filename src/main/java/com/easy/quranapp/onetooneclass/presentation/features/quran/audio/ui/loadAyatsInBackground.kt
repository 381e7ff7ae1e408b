/*
 * Builds an AyatsLoadTask over the fragment's current startIndex and endIndex and runs it, handing
 * it the fragment, a weak reference to the application and the given list.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.app.Activity
import app.model.QuranTranslateModel
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.LineAyatsTask
import java.lang.ref.WeakReference

internal suspend fun AudioQuranPlayerFragment.loadAyatsInBackground(
    fragmentList: ArrayList<QuranTranslateModel>
) {
          // Throws if the fragment is not attached.
          val activity: Activity = requireActivity()
          val mainApplication: MainApplication = activity.application as MainApplication
          // The task holds the application only weakly.
          val activityRef: WeakReference<MainApplication> = WeakReference(mainApplication)
          val ayatsTask: LineAyatsTask = AyatsLoadTask(
               this.startIndex,
               this.endIndex,
               0,
               this,
               activityRef,
               fragmentList
          )
          // run() is called directly, within the caller's coroutine.
          ayatsTask.run()
     }
