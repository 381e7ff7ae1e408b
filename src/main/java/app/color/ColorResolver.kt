package app.color

import android.content.Context
import androidx.core.content.ContextCompat

// A colour resource resolved against the context's theme.
object ColorResolver {
    @JvmStatic
    fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
