package contract

import androidx.activity.result.ActivityResultCallback

// A permission request's result, handed on to onResult.
interface PermissionResultListener : ActivityResultCallback<Any?> {
    fun onResult(result: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
