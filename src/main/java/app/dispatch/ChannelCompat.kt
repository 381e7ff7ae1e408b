/*
 * ChannelCompat is another name for NotificationChannels in app.dispatch.
 */
package app.dispatch

typealias ChannelCompat = app.provider.NotificationChannels
