/*
 * Holds the LiveData outputs for an audio URL flow and starts the network work that fills them.
 * The app check token fetch, the session ID request and the sura URL list request each launch a
 * coroutine in viewModelScope and pass this view model to a separate body function, which can
 * reach the repository and lock through the internal accessors. Many public members are aliases:
 * several names return the same token, error or URL LiveData, so a value posted under one name is
 * seen under every alias. Only the token fetch cancels its previous job; URL and session requests
 * can overlap.
 */
package com.easy.quranapp.onetooneclass.data.online.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import okhttp3.ResponseBody
import repository.PreferencesRepository

/**
 * Both constructors end in the same state; the no-argument one only supplies a fresh
 * PreferencesRepository.
 */
class AudioURLAPIViewModel(
    private val repository: PreferencesRepository
) : ViewModel() {

    // ─── LiveData ──────────────────────────────────────────────────────────────
    private var appCheckTokenJob: Job? = null

    private val _appCheckToken = MutableLiveData<Any?>()
    /**
     * The public property is the same MutableLiveData object, not a read-only view, so outside
     * code can set values too; every pair below works the same way.
     */
    val appCheckToken: MutableLiveData<Any?> = _appCheckToken

    private val _suraURLs = MutableLiveData<Any?>()
    val suraURLs: MutableLiveData<Any?> = _suraURLs

    private val _userSessionId = MutableLiveData<Any?>()
    val userSessionId: MutableLiveData<Any?> = _userSessionId

    private val _loading = MutableLiveData<Any?>()
    val loading: MutableLiveData<Any?> = _loading

    private val _error = MutableLiveData<Any?>()
    val error: MutableLiveData<Any?> = _error
    // The results under the names the Quran screen clears them by.
    val appCheckTokenResult get() = appCheckToken
    val apiErrorResult get() = error

    /**
     * This one lock is shared through requestLock, and no member of this class locks it itself.
     */
    private val mutex = Mutex()

    // For the request bodies in AudioURLAPIViewModelBodies
    internal val preferencesRepository get() = repository
    internal val requestLock get() = mutex

    // For the fragments' default view model factory
    constructor() : this(PreferencesRepository())

    // Names the audio screens use for the members here
    val audioURLs get() = suraURLs
    /**
     * autoPlayNext and audioSessionFailTrigger both return error, as do urlError and
     * audioUrlErrorResp, so an error posted once reaches observers of all four names.
     */
    val autoPlayNext get() = error
    /**
     * currentParaIndex, audioURLsTrigger, urlStatus and userAppCheckToken all return the token
     * LiveData rather than separate state.
     */
    val currentParaIndex get() = appCheckToken
    val audioSessionFailTrigger get() = error
    val audioURLsTrigger get() = appCheckToken
    /**
     * createSession, requestAudioUrls and refreshSuraURLs only start a token fetch, and none of
     * them requests URLs directly.
     */
    fun createSession(forceRefresh: Boolean) = fetchAppCheckToken(forceRefresh)
    fun getAudioURLs(userSessionId: String?, appCheckToken: String?, request: AudioURLsRequest, error: String?) =
        getOnlineSuraURLsList(userSessionId, appCheckToken, request, error)

    fun fetchAudioUrls(userSessionId: String?, appCheckToken: String?, request: AudioURLsRequest, error: String?) =
        getOnlineSuraURLsList(userSessionId, appCheckToken, request, error)
    fun requestAudioUrls(forceRefresh: Boolean) = fetchAppCheckToken(forceRefresh)
    fun refreshSuraURLs(forceRefresh: Boolean) = fetchAppCheckToken(forceRefresh)
    val urlStatus get() = appCheckToken
    val mutableSuraURLs get() = suraURLs
    val mutableLoading get() = loading
    val userAppCheckToken get() = appCheckToken
    val urlError get() = error
    val audioUrlErrorResp get() = error
    /**
     * This method takes the token first and the session second, and the two are swapped back into
     * place when forwarded.
     */
    fun requestAudioURLs(appCheckToken: String?, userSessionId: String?, request: AudioURLsRequest, error: String?) =
        getOnlineSuraURLsList(userSessionId, appCheckToken, request, error)

    // Sent with the token this view model fetched last; the session time itself is not sent.
    fun fetchAudioURLs(userSessionId: String?, sessionTime: Long, request: AudioURLsRequest, error: String?) =
        getOnlineSuraURLsList(userSessionId, appCheckToken.value as String?, request, error)

    fun fetchAppCheckToken(forceRefresh: Boolean) {
        // Cancel any in-flight request
        appCheckTokenJob?.cancel()
        // The job is stored so the next call can cancel it first, which prevents two token fetches
        // from being started side by side.
        appCheckTokenJob = viewModelScope.launch {
            fetchAppCheckTokenBody(
                scope = this,
                viewModel = this@AudioURLAPIViewModel,
                forceRefresh = forceRefresh,
            )
        }
    }

    fun getOnlineSuraURLsList(
        userSessionId: String?,
        appCheckToken: String?,
        audioURLRequest: AudioURLsRequest,
        error: String?
    ) {
        // This request runs on Dispatchers.IO, while the token fetch uses viewModelScope's main
        // dispatcher. No job is kept, so repeated calls are not cancelled. The error argument is
        // handed on as defaultError.
        viewModelScope.launch(Dispatchers.IO) {
            getOnlineSuraURLsListBody(
                scope = this,
                viewModel = this@AudioURLAPIViewModel,
                userSessionId = userSessionId,
                appCheckToken = appCheckToken,
                audioURLsRequest = audioURLRequest,
                defaultError = error,
            )
        }
    }

    fun getUserSessionID(
        appCheckToken: String?,
        type: String?,
    ) {
        // This follows the same pattern as the URL request: it uses the IO dispatcher, keeps no
        // job and cancels nothing.
        viewModelScope.launch(Dispatchers.IO) {
            getUserSessionIDBody(
                scope = this,
                viewModel = this@AudioURLAPIViewModel,
                appCheckToken = appCheckToken,
                type = type,
            )
        }
    }

    // ─── Helpers ───────────────────────────────────────────────────────────────

    /**
     * Parses an error ResponseBody into a typed [APIErrorModel].
     * Falls back to a new [APIErrorModel] with success set to false and
     * [defaultError] as the message if the body cannot be parsed.
     */
    internal fun parseApiError(
        responseBody: ResponseBody?,
        defaultError: String?
    ): APIErrorModel? = try {
        // An empty body makes Gson return null instead of throwing, so the result can be null;
        // only an exception reaches the fallback.
        Gson().fromJson(responseBody?.charStream(), APIErrorModel::class.java)
    } catch (e: Exception) {
        // The fallback is built by reflection through a no-argument constructor, so APIErrorModel
        // must keep one, or this line throws out of the catch block.
        APIErrorModel::class.java.getDeclaredConstructor().newInstance().also {
            it.success = false
            it.message = defaultError
        }
    }

}
