package contract

import androidx.activity.result.ActivityResultCallback

// The callback that receives an activity result or a permission answer.
typealias PermissionResultListener = ActivityResultCallback<Any?>
