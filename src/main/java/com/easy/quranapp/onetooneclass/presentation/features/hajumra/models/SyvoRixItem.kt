package com.easy.quranapp.onetooneclass.presentation.features.hajumra.models

import android.os.Parcelable
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.enums.SyvoRixType
import kotlinx.parcelize.Parcelize

/**
 * Flat list item model.
 */
@Parcelize
data class SyvoRixItem(
    val type: SyvoRixType,
    val title: String,
) : Parcelable
