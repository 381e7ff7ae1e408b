/*
 * AudioPlayerViewModel names the audio queue view model inside the player package.
 */
package player

typealias AudioPlayerViewModel = audioqueue.AudioQueueViewModel
