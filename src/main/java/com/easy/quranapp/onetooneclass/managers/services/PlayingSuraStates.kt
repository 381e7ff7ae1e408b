package com.easy.quranapp.onetooneclass.managers.services

import android.content.Context
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import quran.model.PlayingSuraModel

// The parameter names AudioPlayerListener passes; a sura state never comes from a sura list here.
internal fun PlayingSuraModel(suraParaNumber: Int, state: QuranPlayingEnums, isRepeating: Boolean) =
    PlayingSuraModel(suraParaNumber, state, isRepeating)

internal fun QuranAudioPlayerService.playUrls(urls: List<String>, context: Context?, startIndex: Int, isUserSelectedMedia: Boolean) =
    playUrls(urls, context, startIndex, isAutoPlay = isUserSelectedMedia)

internal fun QuranAudioPlayerService.playPlaylist(
    urls: List<String>, context: Context?, suraParaNumber: Int, isRepeating: Boolean,
    suraParaName: String, qariName: String, startIndex: Int, isAutoPlay: Boolean
) = playPlaylist(urls, context, suraParaNumber, isRepeating, qariName, suraParaName, startIndex, isAutoPlay)

// A reset from the end of playback; the notification is then left to the bound client.
internal fun QuranAudioPlayerService.resetPlayback(showNotification: Boolean) = resetPlayback(showNotification)
