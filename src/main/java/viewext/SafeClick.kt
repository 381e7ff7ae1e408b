/*
 * Hands the time and action straight to setDebouncedClickListener under the name
 * setSafeOnClickListener.
 */
package viewext

import android.view.View
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener

fun View.setSafeOnClickListener(debounceTime: Long, clickAction: () -> Any?) =
    setDebouncedClickListener(debounceTime, clickAction)
