package listener

import audio.callback.JuzAudioCallback

// The juz list rows' clicks: the favourite icon and the row itself.
interface OnItemListener<T> : JuzAudioCallback {
    fun toggleDownload(item: T, position: Int)
    fun onParaItemClick(item: T, position: Int)
}
