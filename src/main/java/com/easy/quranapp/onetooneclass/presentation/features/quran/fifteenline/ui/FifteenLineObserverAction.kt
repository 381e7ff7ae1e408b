package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import quran.model.DisplaySettings

/**
 * The reader's observers, numbered as FifteenLineDisplayFragment registers them, handed to the
 * FifteenLineDisplayCallback case for their payload.
 */
class FifteenLineObserverAction(private val kind: Int, private val fragment: FifteenLineDisplayFragment) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Kinds 4 and 5 get the file paths of a downloaded sura or juz: they play as they are, and
        // none found falls back to the online audio.
        if ((kind == 4 || kind == 5) && value is List<*> && value.firstOrNull() is String) {
            @Suppress("UNCHECKED_CAST")
            fragment.playAudioList(0, value as List<String>)
            return
        }
        val case = when (kind) {
            1 -> 10
            2 -> 3
            3 -> 2
            7 -> 8
            8 -> 7
            10 -> 1
            else -> kind
        }
        val firstPages = kind == 2 && fragment.paragraphs.isNullOrEmpty()
        FifteenLineDisplayCallback(case, fragment)(if ((kind == 4 || kind == 5) && value is List<*>) emptyList<Any>() else value)
        // The first pages shown as they came (their display state unchanged) are kept as the
        // reader's pages, and the place to open at is restored.
        if (firstPages && fragment.paragraphs.isNullOrEmpty() && value is List<*> && value.firstOrNull() is DisplaySettings) {
            fragment.paragraphItems = ArrayList(value)
            fragment.restoreLastPosition()
        }
    }
}
