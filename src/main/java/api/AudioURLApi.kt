/*
 * Retrofit calls for the audio URL service. Both calls return the raw Response, so a non-2xx
 * status comes back to the caller instead of being thrown.
 */
package api

import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.UserSessionIDResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

// The audio URL service: a session id for an App Check token, then the URLs for a request.
interface AudioURLApi {
    /**
     * Retrofit leaves out a null header or a null query value, so a missing token or type sends a
     * request without them.
     */
    @GET("session")
    suspend fun getUserSessionID(
        @Header("X-Firebase-AppCheck") appCheckToken: String?,
        @Query("type") type: String?,
    ): Response<UserSessionIDResp>

    /**
     * Sends the session id from getUserSessionID together with a fresh App Check token.
     */
    @POST("urls")
    suspend fun getOnlineSuraURLsList(
        @Header("X-Session-Id") userSessionId: String?,
        @Header("X-Firebase-AppCheck") appCheckToken: String?,
        @Body request: AudioURLsRequest,
    ): Response<OnlineAudioURLResp>
}
