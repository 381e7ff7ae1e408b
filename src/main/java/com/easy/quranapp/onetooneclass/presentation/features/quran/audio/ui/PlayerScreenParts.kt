package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.koin.QuranManagerHolder
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import playback.AyaPlaybackState
import preferences.PreferenceStore
import quraninfo.JuzManagerHolder
import repository.QuranRepository
import com.easy.quranapp.onetooneclass.utils.extentions.dataStoreInstance

// The parts of the player screen its dispatch classes reach through small holders.

/**
 * The juz table: the suras of each juz, the one-based aya its first sura starts at and the
 * zero-based index of its last aya in its last sura.
 */
class ParaTable(juzManager: JuzManagerHolder) {
    val fromSura: List<List<Int>>? = juzManager.juzSuraNumbers
    val suraParaNumber: List<Int> get() = QuranRepository().paraStartAyahs
    val audioState: List<Int> get() = QuranRepository().paraEndAyahs.map { it - 1 }
}

// The player's repeat setting: looping the played item.
class PlayerPreferences(private val store: PreferenceStore) {
    fun isLooping() = store.preferences.getBoolean("quran_audio_repeat_enabled", false)
    fun setLooping(enabled: Boolean) = store.preferences.edit().putBoolean("quran_audio_repeat_enabled", enabled).apply()
    fun setRepeatMode(mode: Int) = setLooping(mode == 1)
    val dataStore get() = com.easy.quranapp.onetooneclass.MainApplication.instance.dataStoreInstance
}

// The same flag, read as the service's looping setting.
class LoopSetting(private val preferences: PlayerPreferences) {
    val isLooping get() = preferences.isLooping()
}

class PlayerSettings(store: PreferenceStore) {
    val preferences = PlayerPreferences(store)
}

class PlayerStores(private val manager: QuranManagerHolder) {
    fun getPreferenceStore() = manager.appPreferences
    fun settings() = manager.appPreferences
}

// The audio session: its id and start time, and the App Check token sent with it.
class SessionStore {
    private val prefs = DIComponent().getDataStore()
    var sessionId: String
        get() = prefs.userSessionId
        set(value) { prefs.userSessionId = value }
    var sessionTime: Long
        get() = prefs.userSessionIdTime
        set(value) { prefs.userSessionIdTime = value }
    var appCheckToken: String
        get() = prefs.userAppCheckToken
        set(value) { prefs.userAppCheckToken = value }
    val deviceId get() = appCheckToken
}

fun QuranAllDataViewModel.settings() = LoopSetting(PlayerPreferences(DIComponent().getTranslationRepository()))
fun QuranAllDataViewModel.session() = SessionStore()

// The aya a restored screen resumes at.
class LastSeenStore(private val fragment: AudioQuranPlayerFragment) {
    fun saveLastSeen(index: Int, fromSura: Boolean) {
        if (index >= 0) fragment.startAyahIndex = index
    }
}

// The player's audio favourite: looked up for the sura or juz moved to, removed, and stored.
class PlaybackRequests(private val fragment: AudioQuranPlayerFragment) {
    fun selectIndex(index: Int, isSura: Boolean) = fragment.favouriteViewModel().getSpecificFavSurJuz(index, isSura)
    fun resetPlayback(index: Int, isSura: Boolean) = fragment.favouriteViewModel().deleteAudioPlayerFavData(index, isSura)
    fun startPlayback(state: AyaPlaybackState) = fragment.favouriteViewModel().insertFavData(state)
}
