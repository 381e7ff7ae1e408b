/*
 * Static wrappers for Java callers; both methods do the same thing, passing the view, time and
 * action to the view extension.
 */
package debounce

import android.view.View
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener

// Click listeners that ignore repeated clicks within debounceTime ms.
object ClickDebouncer {
    @JvmStatic
    fun setOnDebouncedClickListener(view: View, debounceTime: Long, clickAction: () -> Any?) =
        view.setDebouncedClickListener(debounceTime, clickAction)

    @JvmStatic
    fun onDebouncedClick(view: View, debounceTime: Long, clickAction: () -> Any?) =
        view.setDebouncedClickListener(debounceTime, clickAction)
}
