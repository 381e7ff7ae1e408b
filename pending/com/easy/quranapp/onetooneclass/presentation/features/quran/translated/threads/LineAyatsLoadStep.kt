package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import app.model.QuranTranslateModel
import java.util.ArrayList

/**
 * Returns whatever doInBackground loads, with no filtering or copying here.
 */
suspend fun GetLineAllAyatsCoroutine.runLoadStep(): ArrayList<QuranTranslateModel> {
    return doInBackground()
}
