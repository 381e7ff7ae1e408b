/*
 * Names app.spiritual.listener.SpiritualListener PlaybackCallbacks within the callbacks package.
 */
package callbacks

typealias PlaybackCallbacks = app.spiritual.listener.SpiritualListener
