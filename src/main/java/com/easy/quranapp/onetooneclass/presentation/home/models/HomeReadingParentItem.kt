/*
 * Parcelable wrapper around a list of HomeReadingChildItem entries, defaulting to an empty list.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeReadingParentItem(
    val readingList: List<HomeReadingChildItem> = emptyList()
) : Parcelable
