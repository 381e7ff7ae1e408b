package repository

import api.AIChatApi
import com.easy.quranapp.onetooneclass.data.online.models.ai.AIChatRequest
import di.factories.ServiceFactory

// Calls of the AI chat service for AIAPIViewModel.
class AIRepository {
    private val api: AIChatApi by lazy { ServiceFactory(5).invoke() as AIChatApi }

    suspend fun getChatResponse(request: AIChatRequest, apiKey: String) =
        api.getChatResponse("Bearer $apiKey", request)
}
