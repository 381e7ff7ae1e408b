/*
 * Parcelable entry tying a ReadingFeature value to a title and an Int icon, and @Parcelize builds
 * its Parcel code from these three properties.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import com.easy.quranapp.onetooneclass.presentation.home.enums.ReadingFeature
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeReadingChildItem(
    val feature: ReadingFeature,
    val title: String,
    val icon: Int,
) : Parcelable
