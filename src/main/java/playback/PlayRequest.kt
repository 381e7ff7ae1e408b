/*
 * player.PlayRequest, importable from the playback package under the same name.
 */
package playback

typealias PlayRequest = player.PlayRequest
