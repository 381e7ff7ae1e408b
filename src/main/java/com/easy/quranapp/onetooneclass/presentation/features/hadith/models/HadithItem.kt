/*
 * Parcelable holder for a hadith's Arabic text, translation and reference.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hadith.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HadithItem(

    val arabicText: String, val translatedText: String, val reference: String

) : Parcelable
