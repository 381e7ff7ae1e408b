/*
 * Re-exports the shared DebouncedClickListener for code importing from app.common.
 */
package app.common

typealias DebouncedClickListener = com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
