/*
 * Switches between two language choices in a picker. Each click writes the language code into the
 * shared ObjectRef and swaps the two background drawables and the visible label between the group
 * and image views. The activity is used only as the Context for loading the drawables.
 */
package app.ui.dialog

import android.app.Activity
import android.view.View
import app.binding.MenuItemBinding
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

class LanguageClickListener(
    private val first: Ref.ObjectRef<String?>,
    private val third: MenuItemBinding,
    activity: FragmentActivity,
    private val mode: Int,
) : View.OnClickListener {
    private val second: Activity = activity

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                first.element = "en"
                third.group.background = ContextCompat.getDrawable(second, 2131165714)
                third.image.background = ContextCompat.getDrawable(second, 2131165716)
                third.caption.visibility = View.VISIBLE
                third.subtitle.visibility = View.INVISIBLE
            }
            else -> {
                // This mode mirrors mode 0: it stores "ur", uses the same two drawables on the
                // opposite views and shows subtitle in place of caption.
                first.element = "ur"
                third.image.background = ContextCompat.getDrawable(second, 2131165714)
                third.group.background = ContextCompat.getDrawable(second, 2131165716)
                third.subtitle.visibility = View.VISIBLE
                third.caption.visibility = View.INVISIBLE
            }
        }
    }
}
