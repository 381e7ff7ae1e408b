/*
 * Names the utils DebouncedClickListener SafeClickListener within the click package.
 */
package click

typealias SafeClickListener = com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
