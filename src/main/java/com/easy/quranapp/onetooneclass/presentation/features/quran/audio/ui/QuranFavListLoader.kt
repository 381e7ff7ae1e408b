/*
 * Starts a FragmentFavoriteListWorker over the given list for this fragment, passing in the
 * current audio player state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel as AyaPlaybackState

/** Runs the favourite-list task with the player's current playback state. */
internal suspend fun AudioQuranFavoriteFragment.loadQuranFavList(list: List<AyaPlaybackState>) {
    // Read once so every flag comes from one instance; with no service, repeat and prepared are
    // false and the sura index is 0.
    val service = audioService

    FragmentFavoriteListWorker(
        list,
         this,
        service?.isRepeatEnabled == true,
        service?.suraIndex ?: 0,
        service?.isPrepared == true
    ).run()
}
