/*
 * Groups one day's feed entries with a date stored as a Long and a language code.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeFeedWrapper(
    val date: Long,
    val languageCode: String,
    val dailyFeed: List<HomeFeedItem>,
) : Parcelable
