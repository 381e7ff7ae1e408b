/*
 * Builds an ayat-loading task from the fragment's last seen para and sura plus the given
 * translation data, then calls its run method before returning.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.content.Context
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AyatsLoadTask
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.LineAyatsTask
import app.model.QuranTranslateModel
import java.lang.ref.WeakReference

suspend fun LineByLineDisplayFragment.startAyatsLoad(data: ArrayList<QuranTranslateModel>) {
    val applicationContext = requireActivity().application as MainApplication
    // The task gets the application context behind a weak reference, never the activity, so it
    // keeps no strong link to a screen.
    val context = WeakReference<Context?>(applicationContext)
    val ayatsLoadTask: LineAyatsTask = AyatsLoadTask(
        this.lastSeenPara,
        this.lastSeenSura,
        1,
        this,
        context,
        data
    )
    ayatsLoadTask.run()
}
