package app.listener

// DebouncedClickListener under the package its callers import.
typealias DebouncedClickListener = com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
