/*
 * Each extension property reads and writes the model's own field and keeps no state of its own, so
 * setting number changes surJuzNumber itself. deleteAudioFavData forwards to the view model's
 * audio delete. makeBundle passes its fourteen arguments in order to the player action and adds a
 * trailing 0.
 */
package app.list.adapter

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel

// Names the list row clicks use for a stored favourite and for removing one.

internal var QuranFavModel.number
    get() = surJuzNumber
    set(value) { surJuzNumber = value }
internal var QuranFavModel.nameArabic
    get() = surJuzNameArab
    set(value) { surJuzNameArab = value }
internal var QuranFavModel.nameEnglish
    get() = surJuzNameEng
    set(value) { surJuzNameEng = value }
internal var QuranFavModel.verses
    get() = surJuzVerses
    set(value) { surJuzVerses = value }
/**
 * isSura is fromSura, which the DAO stores as 1 or 0.
 */
internal var QuranFavModel.isSura
    get() = fromSura
    set(value) { fromSura = value }
/**
 * Writing playbackState changes quranType, the field the DAO queries filter on once the model is
 * saved.
 */
internal var QuranFavModel.playbackState
    get() = quranType
    set(value) { quranType = value }
internal var QuranFavModel.startIndex
    get() = surJuzStartIndex
    set(value) { surJuzStartIndex = value }
internal var QuranFavModel.endIndex
    get() = surJuzEndIndex
    set(value) { surJuzEndIndex = value }

/**
 * Passes number and fromSura unchanged to deleteAudioPlayerFavData.
 */
internal fun QuranFavViewModel.deleteAudioFavData(number: Int, fromSura: Boolean) = deleteAudioPlayerFavData(number, fromSura)

// The player request of a favourite row; no bookmark and no scroll position.
internal fun makeBundle(
    paraName: String?, paraNameEng: String?, paraNumber: Int, suraNameArab: String?, suraNameEng: String?,
    suraNumber: Int, suraVerses: Int, startPage: Int, fromSura: Boolean, fromlastSeen: Boolean,
    surJuzStartIndex: Int, surJuzEndIndex: Int, audioStartIndex: Int, isSurJuzFavorite: Boolean
) = com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranToPlayerAction(
    paraName, paraNameEng, paraNumber, suraNameArab, suraNameEng, suraNumber, suraVerses, startPage,
    fromSura, fromlastSeen, surJuzStartIndex, surJuzEndIndex, audioStartIndex, isSurJuzFavorite, 0
)
