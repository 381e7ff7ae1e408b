/*
 * Exposes the prayer convention click listener under the callback package.
 */
package callback

typealias ConventionClickListener = prayer.listeners.ConventionClickListener
