/*
 * Parcelable entry tying a NewFeatures value to a title, an action label and three Int fields for
 * icon, action icon and background.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import com.easy.quranapp.onetooneclass.presentation.home.enums.NewFeatures
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeNewChildItem(
    val feature: NewFeatures,
    val title: String,
    val actionTitle: String,
    val icon: Int,
    val actionIcon: Int,
    val background: Int
) : Parcelable
