package logging

import android.util.Log

// Records a handled exception in the log.
object ExceptionLogger {
    fun logException(tag: String, e: Exception) {
        Log.e(tag, e.message, e)
    }
}
