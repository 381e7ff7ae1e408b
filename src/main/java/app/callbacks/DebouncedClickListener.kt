/*
 * Re-exports the shared DebouncedClickListener for code importing from app.callbacks.
 */
package app.callbacks

typealias DebouncedClickListener = com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
