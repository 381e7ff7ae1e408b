package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import k8.b_2
import kotlinx.parcelize.Parcelize

/**
 * Both payloads default to null, so an item may carry neither.
 */
@Parcelize
data class HomeFeedItem(
    @b_2("type")
    val type: Int,
    @b_2("feed/verse")
    val verse: HomeFeedVerseItem? = null,
    @b_2("feed/hadith")
    val hadith: HomeFeedHadithItem? = null,
) : Parcelable
