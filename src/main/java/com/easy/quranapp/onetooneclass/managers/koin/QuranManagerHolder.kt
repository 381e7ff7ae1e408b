package com.easy.quranapp.onetooneclass.managers.koin

// The audio player's stores: reader preferences, network state and the audio session, all from DIComponent.
class QuranManagerHolder {
    private val koin by lazy { DIComponent() }
    val appPreferences get() = koin.getTranslationRepository()
    val networkManager get() = koin.getSettingsRepository()
    val sessionManager get() = koin.getDataStore()
}
