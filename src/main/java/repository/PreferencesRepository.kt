/*
 * Suspending calls that pass their arguments straight to AudioURLApi, which ServiceFactory id 6
 * creates lazily on first use and which is cast to that type.
 */
package repository

import api.AudioURLApi
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import di.factories.ServiceFactory

// Calls of the audio URL service for AudioURLAPIViewModel.
class PreferencesRepository {
    private val api: AudioURLApi by lazy { ServiceFactory(6).invoke() as AudioURLApi }

    suspend fun getUserSessionID(appCheckToken: String?, type: String?) =
        api.getUserSessionID(appCheckToken, type)

    /**
     * The session id and app check token go through unchanged; null values are not checked here.
     */
    suspend fun getOnlineSuraURLsList(userSessionId: String?, appCheckToken: String?, request: AudioURLsRequest) =
        api.getOnlineSuraURLsList(userSessionId, appCheckToken, request)
}
