/*
 * Exposes the utils DebouncedClickListener under the clicks package for callers.
 */
package clicks

typealias DebouncedClickListener = com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
