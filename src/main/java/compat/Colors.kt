/*
 * Reads a colour resource's value through ContextCompat, for static calls from Java.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

// A colour resource's value.
object Colors {
    @JvmStatic
    fun colorOrNull(context: Context, id: Int): Int? = ContextCompat.getColor(context, id)
}
