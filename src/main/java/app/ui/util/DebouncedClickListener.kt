/*
 * Exposes the shared DebouncedClickListener under the app.ui.util package name.
 */
package app.ui.util

typealias DebouncedClickListener = com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
