/*
 * Parcelable wrapper holding a list of HomeMoreChildItem entries, empty by default.
 */
package com.easy.quranapp.onetooneclass.presentation.home.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeMoreParentItem(
    val moreList: List<HomeMoreChildItem> = emptyList(),
) : Parcelable
