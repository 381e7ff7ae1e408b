/*
 * Makes app.listener.ItemCallback reachable in the translated.callback package.
 */
package translated.callback

typealias ItemCallback = app.listener.ItemCallback
