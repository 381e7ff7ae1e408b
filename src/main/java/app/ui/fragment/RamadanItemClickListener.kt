/*
 * Exposes listeners.RamadanItemClickListener under the app.ui.fragment package name.
 */
package app.ui.fragment

typealias RamadanItemClickListener = listeners.RamadanItemClickListener
