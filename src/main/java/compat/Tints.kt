package compat

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

// A colour resource as a tint list.
object Tints {
    @JvmStatic
    fun colorStateList(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)
}
