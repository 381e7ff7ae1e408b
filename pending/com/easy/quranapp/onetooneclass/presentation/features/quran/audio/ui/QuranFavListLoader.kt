package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import model.AyaPlaybackState

/** Runs the favourite-list task with the player's current playback state. */
internal suspend fun AudioQuranFavoriteFragment.loadQuranFavList(list: List<AyaPlaybackState>) {
    // Read once so all three arguments come from one service; null gives no repeat, index 0,
    // unprepared.
    val service = audioService

    ParagraphAdapter(
        list,
         this,
        service?.isRepeatEnabled == true,
        service?.currentIndex ?: 0,
        service?.isPrepared == true
    ).execute()
}
