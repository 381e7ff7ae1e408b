/*
 * Holds one hadith's Arabic text, translation and reference, parcelable so it can travel in a
 * Bundle.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeFeedHadithItem(
    val arabicText: String,
    val translatedText: String,
    val reference: String,
) : Parcelable
