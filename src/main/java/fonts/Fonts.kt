package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

// A font resource as a typeface; null when it cannot be loaded.
object TypefaceLoader {
    @JvmStatic
    fun load(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)
}

typealias ResourceFonts = TypefaceLoader
