/*
 * Coroutine bodies for AudioURLAPIViewModel's three network steps: fetching a Firebase App Check
 * token, opening a user session with it, and requesting sura audio URLs. Each writes its result or
 * an APIErrorModel to the view model's LiveData through postValue, which may be called from any
 * thread.
 */
package com.easy.quranapp.onetooneclass.data.online.viewmodel

import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.google.firebase.appcheck.FirebaseAppCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

// Bodies of the coroutines AudioURLAPIViewModel launches.

internal suspend fun fetchAppCheckTokenBody(
    scope: CoroutineScope,
    viewModel: AudioURLAPIViewModel,
    forceRefresh: Boolean,
) {
    try {
        // await suspends until the Task finishes and rethrows its failure into the catch;
        // forceRefresh true skips any cached token.
        val token = FirebaseAppCheck.getInstance().getAppCheckToken(forceRefresh).await()
        viewModel.appCheckToken.postValue(token.token)
    } catch (e: Exception) {
        viewModel.error.postValue(APIErrorModel(false, e.message))
    }
}

internal suspend fun getUserSessionIDBody(
    scope: CoroutineScope,
    viewModel: AudioURLAPIViewModel,
    appCheckToken: String?,
    type: String?,
) {
    // loading goes true before the call and false in finally, so it is reset after success, HTTP
    // error or exception alike.
    viewModel.loading.postValue(true)
    try {
        val response = viewModel.preferencesRepository.getUserSessionID(appCheckToken, type)
        if (response.isSuccessful) {
            viewModel.userSessionId.postValue(response.body())
        } else {
            // No default message is passed here, unlike the URL request below.
            viewModel.error.postValue(viewModel.parseApiError(response.errorBody(), null))
        }
    } catch (e: Exception) {
        viewModel.error.postValue(APIErrorModel(false, e.message))
    } finally {
        viewModel.loading.postValue(false)
    }
}

internal suspend fun getOnlineSuraURLsListBody(
    scope: CoroutineScope,
    viewModel: AudioURLAPIViewModel,
    userSessionId: String?,
    appCheckToken: String?,
    audioURLsRequest: AudioURLsRequest,
    defaultError: String?,
) {
    // requestLock serialises URL requests: a second call waits here until the first has posted its
    // result and cleared loading.
    viewModel.requestLock.withLock {
        viewModel.loading.postValue(true)
        try {
            val response = viewModel.preferencesRepository.getOnlineSuraURLsList(userSessionId, appCheckToken, audioURLsRequest)
            // A null body counts as a failure just like an unsuccessful status.
            if (response.isSuccessful && response.body() != null) {
                viewModel.suraURLs.postValue(response.body())
            } else {
                viewModel.error.postValue(viewModel.parseApiError(response.errorBody(), defaultError))
            }
        } catch (e: Exception) {
            // Exceptions report defaultError rather than the exception text, unlike the other two
            // bodies.
            viewModel.error.postValue(APIErrorModel(false, defaultError))
        } finally {
            viewModel.loading.postValue(false)
        }
    }
}
