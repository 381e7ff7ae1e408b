/*
 * Hands the loaded ayat list to the task's onPostExecute without changing it.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import app.model.QuranTranslateModel
import java.util.ArrayList

fun LineAyatsTask.runPostExecuteStep(wholeQuranList: ArrayList<QuranTranslateModel>) {
    onPostExecute(wholeQuranList)
}
