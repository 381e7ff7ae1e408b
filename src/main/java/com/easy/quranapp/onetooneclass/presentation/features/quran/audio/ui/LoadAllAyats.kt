/*
 * Loads the ayats between rangeStart and rangeEnd by running an AudioAyatsLoadTask synchronously,
 * passing the application only through a weak reference; ayatsList must already be set, or the
 * call throws.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.LineAyatsTask
import java.lang.ref.WeakReference

internal suspend fun AudioQuranPlayerFragment.getAllAyatsData() {
  val context = (requireActivity().application as MainApplication)
  val weakReference = WeakReference(context)
  val ayats = ayatsList!!

  val task: LineAyatsTask =
      AudioAyatsLoadTask(rangeStart, rangeEnd, 0, this@getAllAyatsData, weakReference, ayats)
  task.run()
}
