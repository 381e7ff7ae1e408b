/*
 * Starts AudioJuzLoadTask for the fragment's para items. It throws if paraItems is null or the
 * fragment is not attached to an activity.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.MainApplication
import java.lang.ref.WeakReference

suspend fun AudioQuranJuzFragment.initParaListData() {
        AudioJuzLoadTask(
            this,
            paraItems!!,
            WeakReference(requireActivity().application as MainApplication)
        ).execute()
    }
