/*
 * Exposes the prayer convention click listener under the callbacks package.
 */
package callbacks

typealias ConventionClickListener = prayer.listeners.ConventionClickListener
