package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.AudioFavListTask

/**
 * The fragment is kept but not passed to the task.
 */
class FragmentFavoriteListWorker(
    items: List<QuranFavModel>?,
    val fragment: AudioQuranFavoriteFragment,
    isSorted: Boolean,
    sortType: Int,
    isSortAscending: Boolean
) : AudioFavListTask(
    items as ArrayList<QuranFavModel>,
    isSorted,
    sortType,
    isSortAscending
)
