/*
 * Works as a zero-argument function whose result depends on kind: 0 forwards a back press to the
 * hosting MainActivity, and any other value wraps the fragment's private tasbih preferences in a
 * new TasbihPrefs on each call.
 */
package tasbih.listeners

import android.content.Context
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.features.tasbih.TasbihFragment
import preferences.TasbihPrefs

class TasbihInvoker(
    private val fragment: TasbihFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // hands back navigation to the hosting activity
                (fragment.activity as MainActivity).handleBackPress()
            }

            else -> {
                // preferences that back the tasbih counter
                fragment.requireContext().getSharedPreferences("tasbih_preferences", Context.MODE_PRIVATE).let { sp -> TasbihPrefs(sp) }
            }
        }
    }
}
