/*
 * HajUmraAdapter is another name for SyvoRixAdapter in app.haj.adapter.
 */
package app.haj.adapter

typealias HajUmraAdapter = syvorix.adapters.SyvoRixAdapter
