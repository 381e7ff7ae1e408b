package tasks

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

// Logs a failed Play task; kind 29 is the in-app update check.
class TaskFailureListener(private val kind: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Log.e("forceUpdateTAG", "forceUpdate: " + e.message)
    }
}
