/*
 * Starts loading the sura list by running an AudioSurahLoadTask with the chapters, this fragment
 * and a weak reference to the application.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.AudioSuraListTask
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel as SuraInfo
import java.lang.ref.WeakReference

suspend fun AudioQuranSurahFragment.loadSuraList(chaptersList: ArrayList<SuraInfo>) {
    // Throws if the fragment has no activity, or if its application is not MainApplication.
    val app = requireActivity().application as MainApplication
    val suraLoadTask: AudioSuraListTask = AudioSurahLoadTask(chaptersList, this, WeakReference(app))
    suraLoadTask.run()
}
