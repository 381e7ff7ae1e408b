package api

import com.easy.quranapp.onetooneclass.data.online.models.ai.AIChatRequest
import com.easy.quranapp.onetooneclass.data.online.models.ai.AIChatResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

// The AI chat service: the answer to a list of messages.
interface AIChatApi {
    @POST("chat/completions")
    suspend fun getChatResponse(
        @Header("Authorization") authorization: String,
        @Body request: AIChatRequest,
    ): Response<AIChatResponse>
}
