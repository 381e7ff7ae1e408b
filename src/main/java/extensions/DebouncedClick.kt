package extensions

import android.view.View
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener

// Runs clickAction for a click, ignoring clicks within debounceTime ms of the last one.
fun View.onDebouncedClick(debounceTime: Long, clickAction: () -> Any?) = setDebouncedClickListener(debounceTime, clickAction)
