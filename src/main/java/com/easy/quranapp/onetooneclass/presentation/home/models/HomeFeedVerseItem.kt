/*
 * Holds one verse's Arabic text, translation and reference, in the same shape as the hadith item.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeFeedVerseItem(
    val arabicText: String,
    val translatedText: String,
    val reference: String,
) : Parcelable
