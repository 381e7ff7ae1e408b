// Stand-in name (R8-merged) for ContextCompat.getColor.
package app.colors

import android.content.Context
import androidx.core.content.ContextCompat

object ThemeColors {
    @JvmStatic fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
