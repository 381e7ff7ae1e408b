/*
 * Starts loading the ayahs for the last seen para and sura by running a load task on the calling
 * thread.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioAyatsLoadTask
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.LineAyatsTask
import java.lang.ref.WeakReference

internal suspend fun LineByLineDisplayFragment.getAllAyatsData() {
    val application = requireActivity().application as MainApplication
    val context = WeakReference(application)
    // Throws if ayahs is still null.
    val onAyahsLoadListener = this.ayahs!!
    // The task receives a new list copied from ayahs and must be a LineAyatsTask, or the cast
    // throws.
    @Suppress("UNCHECKED_CAST")
    (AudioAyatsLoadTask(this.lastSeenPara, this.lastSeenSura, 1, this, context as WeakReference<Any>, ArrayList<Any>(onAyahsLoadListener)) as LineAyatsTask).run()
}
