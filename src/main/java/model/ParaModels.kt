/*
 * Gives quran.model's list, last-seen and playback classes the names model callers import.
 */
package model

import quran.model.PlaybackState

typealias LastSeenModel = quran.model.QuranLastSeenModel
typealias ParaItem = quran.model.ParaListModel
typealias ParaModel = quran.model.ParaDataModel
/**
 * Same name as the builder below, whose arguments differ in order, putting paraIndex first.
 */
typealias PlayerPanelState = PlaybackState

// The row state of an audio list (source 2).
fun PlayerPanelState(isPlaying: Boolean, isBuffering: Boolean, paraIndex: Int, isSura: Boolean) =
    PlaybackState(paraIndex, 2, isPlaying, isBuffering)
