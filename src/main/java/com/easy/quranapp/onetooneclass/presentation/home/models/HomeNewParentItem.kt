/*
 * Parcelable wrapper around a list of HomeNewChildItem entries, empty when none are given.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeNewParentItem(
    val newList: List<HomeNewChildItem> = emptyList(),
) : Parcelable
