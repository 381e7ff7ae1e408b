/*
 * Describes one entry of the more section: a feature value, its title, and Int values for icon and
 * card colour.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import com.easy.quranapp.onetooneclass.presentation.home.enums.MoreFeatures
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeMoreChildItem(
    val feature: MoreFeatures,
    val title: String,
    val icon: Int,
    val cardColor: Int,
) : Parcelable
