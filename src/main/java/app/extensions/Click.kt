/*
 * View.click forwards its debounce time and action unchanged to setDebouncedClickListener.
 */
package app.extensions

import android.view.View
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener

fun View.click(debounceTime: Long, clickAction: () -> Any?) = setDebouncedClickListener(debounceTime, clickAction)
