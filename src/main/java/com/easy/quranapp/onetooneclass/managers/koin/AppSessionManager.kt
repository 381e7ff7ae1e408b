package com.easy.quranapp.onetooneclass.managers.koin

// The audio juz list's stores: reader preferences, the audio session and the purchase state.
class AppSessionManager {
    private val koin by lazy { DIComponent() }
    fun appPreferences() = koin.getTranslationRepository()
    fun sessionPreferences() = koin.getDataStore()
    fun prefs() = koin.getDataStore()
    fun subscription() = koin.getBookmarkRepository()
    fun getUserSession() = UserSession()
    fun currentSession() = CurrentSession()

    // The audio session id and the App Check token sent with it.
    inner class UserSession {
        fun getToken() = koin.getDataStore().userSessionId
        fun getDeviceId() = koin.getDataStore().userAppCheckToken
    }

    // Whether a session can be opened now, that is whether the network is up.
    inner class CurrentSession {
        fun isActive() = koin.getSettingsRepository().isNetworkAvailable()
    }
}
