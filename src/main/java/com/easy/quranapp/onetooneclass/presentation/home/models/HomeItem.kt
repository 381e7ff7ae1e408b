/*
 * Pairs a home screen feature type with five nullable payloads, each null by default, so a caller
 * sets only what it needs.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import com.easy.quranapp.onetooneclass.presentation.home.enums.HomeFeatureType
import kotlinx.parcelize.Parcelize

/**
 * Verse and hadith reuse the feed models, so feed entries fit here without conversion.
 */
@Parcelize
data class HomeItem(
    val type: HomeFeatureType,
    val newParent: HomeNewParentItem? = null,
    val more: HomeMoreParentItem? = null,
    val reading: HomeReadingParentItem? = null,
    val verse: HomeFeedVerseItem? = null,
    val hadith: HomeFeedHadithItem? = null,
) : Parcelable
