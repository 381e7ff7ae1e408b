/*
 * Makes the listeners package's DebouncedClickListener importable from debounce.
 */
package debounce

typealias DebouncedClickListener = com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
