package com.easy.quranapp.onetooneclass.utils.listeners.quran

import android.text.style.ClickableSpan

/**
 * A clickable aya inside a page text; the fields say which aya it covers.
 */
abstract class CustomClickableSpan : ClickableSpan() {
    var customId = 0
    var listPos = 0
    var suraNumber = 0
    var pageDbNum = 0
    var ayaText = ""
    var ayaTextUthmani = ""
}
