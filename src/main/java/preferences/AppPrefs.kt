package preferences

import android.content.SharedPreferences

class AppPrefs(val preferences: SharedPreferences) {

    /**
     * A missing key gives the empty string, but a stored null would read as the text "null"
     * through toString.
     */
    var userAppCheckToken: String
        get() = preferences.getString("user_app_check_token", "").toString()
        set(value) {
            val editor = preferences.edit()
            editor.putString("user_app_check_token", value)
            editor.apply()
        }

    var userSessionId: String
        get() = preferences.getString("user_session_id", "").toString()
        set(value) {
            val editor = preferences.edit()
            editor.putString("user_session_id", value)
            editor.apply()
        }

    var contentSize: Int
        get() = preferences.getInt("content_size", 0)
        set(value) {
            val editor = preferences.edit()
            editor.putInt("content_size", value)
            editor.apply()
        }

    // The content language and text zoom level as the Power of Dua screen reads them.
    val languageCode get() = contentLanguageCode
    val textZoomLevel get() = contentSize

    // The text zoom level, as the Ramadan display reads and writes it.
    fun getZoomLevel() = contentSize

    fun setZoomLevel(level: Int) {
        contentSize = level
    }

    /**
     * Zero means no time has been saved yet.
     */
    var userSessionIdTime: Long
        get() = preferences.getLong("user_session_id_time", 0)
        set(value) {
            val editor = preferences.edit()
            editor.putLong("user_session_id_time", value)
            editor.apply()
        }

    /**
     * apply writes to disk in the background, while the new value can be read at once from this
     * preferences object.
     */
    var contentLanguageCode: String
        get() = preferences.getString("content_language_code", "en") ?: "en"
        set(value) {
            val editor = preferences.edit()
            editor.putString("content_language_code", value)
            editor.apply()
        }

    val appLanguageCode: String
        get() = preferences.getString("app_language_code", "en") ?: "en"

    // The content language, as the hadith and azkar language dialogs open on it.
    fun getDialogStyle() = contentLanguageCode

    // The content language picked in settings.
    fun saveLanguage(langCode: String) {
        contentLanguageCode = langCode
    }

    // The session values under the names the screens use.
    fun getSessionId() = userSessionId
    fun setSessionId(id: String) { userSessionId = id }
    fun getSessionTime() = userSessionIdTime
    fun setSessionTime(time: Long) { userSessionIdTime = time }
    fun getAppCheckToken() = userAppCheckToken
    fun setAppCheckToken(token: String) { userAppCheckToken = token }
    fun saveToken(token: String) = setAppCheckToken(token)
    fun saveSessionId(id: String) = setSessionId(id)
    fun saveSessionTime(time: Long) = setSessionTime(time)
    fun getSavedTime() = userSessionIdTime
    fun getSavedToken() = userSessionId
    fun getToken() = userSessionId
    fun getTokenType() = userAppCheckToken
    fun getTokenSavedAt() = userSessionIdTime
    fun save(sessionId: String?) = preferences.edit().putString("user_session_id", sessionId).apply()
    fun saveTimestamp(time: Long) = setSessionTime(time)
}
