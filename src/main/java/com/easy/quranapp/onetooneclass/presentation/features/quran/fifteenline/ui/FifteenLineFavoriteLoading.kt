package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.FavoriteSuraLoader
import models.AyaPlaybackState

/**
 * Loads the favorite items, passing along the current playback state of the audio service.
 */
internal suspend fun FifteenLineFavoriteFragment.loadFavoriteSuras(items: List<AyaPlaybackState>) {
    // Without an audio service the task gets defaults: repeat off, play index 0, not prepared.
    val task: FavoriteSuraLoader = FifteenLineFavoriteTask(
        items,
        this,
        audioService?.isRepeatEnabled ?: false,
        audioService?.playIndex ?: 0,
        audioService?.isPrepared ?: false
    )
    task.loadFavorites()
}
