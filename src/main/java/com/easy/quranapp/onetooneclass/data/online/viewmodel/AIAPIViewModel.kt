/*
 * Sends one AI chat request on the IO dispatcher and reports the outcome through two LiveData
 * fields: response for a usable body, error for everything else. Results go out with postValue,
 * which works from the background coroutine, and each call's coroutine is cancelled when the view
 * model is cleared.
 */
package com.easy.quranapp.onetooneclass.data.online.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.easy.quranapp.onetooneclass.data.online.models.ai.AIChatRequest
import com.easy.quranapp.onetooneclass.data.online.models.ai.AIChatResponse
import com.easy.quranapp.onetooneclass.data.online.models.ai.AIErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.AIRepository

/**
 * Holds the AI chat answer or the error of the last request.
 */
class AIAPIViewModel(private val repository: AIRepository) : ViewModel() {

    val response = MutableLiveData<AIChatResponse>()
    val error = MutableLiveData<AIErrorModel>()

    fun getOnlineAIAPIResponse(request: AIChatRequest, apiKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = repository.getChatResponse(request, apiKey)
                val body = result.body()
                if (result.isSuccessful && body != null) {
                    response.postValue(body)
                } else {
                    // An HTTP error reports the error body text, or the status message when there
                    // is none; a successful reply with no body also lands here.
                    error.postValue(AIErrorModel(true, result.errorBody()?.string() ?: result.message()))
                }
            } catch (e: Exception) {
                error.postValue(AIErrorModel(true, e.message))
            }
        }
    }
}
