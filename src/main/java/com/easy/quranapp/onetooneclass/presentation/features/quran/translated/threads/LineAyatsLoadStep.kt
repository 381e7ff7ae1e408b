package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import app.model.QuranTranslateModel
import java.util.ArrayList

/**
 * Returns whatever loadAyats loads, with no filtering or copying here.
 */
suspend fun LineAyatsTask.runLoadStep(): ArrayList<QuranTranslateModel> {
    return loadAyats()
}
