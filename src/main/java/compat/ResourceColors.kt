package compat

import android.content.Context
import androidx.core.content.ContextCompat

// A colour resource's value.
object ResourceColors {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}

// Whether a runtime permission is granted (0) or not.
object PermissionChecks {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
