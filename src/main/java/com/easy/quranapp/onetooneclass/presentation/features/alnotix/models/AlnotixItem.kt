/*
 * Parcelable record of one Alnotix entry and its texts, reference and audio link. isExpanded and
 * isFavorite are mutable, default to false and are parcelled too.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlnotixItem(
    val id: String,
    val title: String,
    val arabicText: String,
    val translatedText: String,
    val virtue: String,
    val reference: String,
    val audioLink: String,
    val type: String,
    var isExpanded: Boolean = false,
    var isFavorite: Boolean = false
) : Parcelable
