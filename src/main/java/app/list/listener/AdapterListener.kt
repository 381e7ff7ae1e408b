/*
 * AdapterListener is another name for SurahAudioCallback in app.list.listener.
 */
package app.list.listener

typealias AdapterListener = audio.callback.SurahAudioCallback
