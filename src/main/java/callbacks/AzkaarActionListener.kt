/*
 * Exposes listeners.AzkaarActionListener to callers under the callbacks package.
 */
package callbacks

typealias AzkaarActionListener = listeners.AzkaarActionListener
