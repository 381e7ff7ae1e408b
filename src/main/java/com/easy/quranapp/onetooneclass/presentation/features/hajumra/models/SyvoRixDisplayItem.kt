/*
 * Parcelable pair of a title and display text that can be passed through bundles.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyvoRixDisplayItem(
    val title: String,
    val display: String,
) : Parcelable
