package views

import android.view.View
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

// A click listener that drops clicks within delay ms of the last one.
fun View.single(delay: Long, action: () -> Any?) = setOnClickListener(DebouncedClickListener(delay, action))
