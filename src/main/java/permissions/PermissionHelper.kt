/*
 * Asks ActivityCompat whether this activity should explain why it needs the given permission.
 */
package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionHelper {
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
