/*
 * Extension debounceClick hands its delay and action to setDebouncedClickListener unchanged.
 */
package clicks

import android.view.View
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener

fun View.debounceClick(debounceTime: Long, clickAction: () -> Any?) = setDebouncedClickListener(debounceTime, clickAction)
