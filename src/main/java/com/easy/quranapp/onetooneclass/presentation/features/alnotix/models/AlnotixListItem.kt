package com.easy.quranapp.onetooneclass.presentation.features.alnotix.models

import android.os.Parcelable
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.enums.AlnotixType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize handles the AlnotixType enum field, so this can travel in a Bundle.
 */
@Parcelize
data class AlnotixListItem(
    val type: AlnotixType,
    val title: String,
    val subtitle: String
) : Parcelable
