/*
 * One daily feed entry: an integer type plus an optional verse and an optional hadith.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads the verse and hadith from keys containing a slash, and either stays null when its key
 * is absent.
 */
@Parcelize
data class HomeFeedItem(
    @SerializedName("type")
    val type: Int,
    @SerializedName("feed/verse")
    val verse: HomeFeedVerseItem? = null,
    @SerializedName("feed/hadith")
    val hadith: HomeFeedHadithItem? = null,
) : Parcelable
