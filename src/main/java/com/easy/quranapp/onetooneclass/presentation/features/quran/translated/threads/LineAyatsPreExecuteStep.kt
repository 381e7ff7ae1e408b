/*
 * Runs the task's onPreExecute hook and does no other work.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

fun LineAyatsTask.runPreExecuteStep() {
    onPreExecute()
}
