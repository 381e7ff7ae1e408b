package clicks

import android.view.View
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener

// Runs exec for a click, ignoring clicks within time ms of the last one.
fun View.debounce(time: Long = 500L, exec: () -> Any?) = setDebouncedClickListener(time, exec)
