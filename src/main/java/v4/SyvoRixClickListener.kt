/*
 * Makes the SyvoRix click listener reachable under the v4 package.
 */
package v4

typealias SyvoRixClickListener = syvorix.adapters.SyvoRixClickListener
