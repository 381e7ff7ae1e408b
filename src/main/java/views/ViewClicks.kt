package views

import android.view.View
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener

// Click listeners that drop clicks within debounceTime ms of the last one.
fun View.onClick(debounceTime: Long, clickAction: () -> Any?) = setDebouncedClickListener(debounceTime, clickAction)

fun View.clickWithDebounce(debounceTime: Long, clickAction: () -> Any?) = setDebouncedClickListener(debounceTime, clickAction)

fun View.debounceClick(debounceTime: Long, clickAction: () -> Any?) = setDebouncedClickListener(debounceTime, clickAction)
