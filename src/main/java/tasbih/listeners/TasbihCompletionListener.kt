package tasbih.listeners

import android.media.MediaPlayer

// Frees the tick sound's player once it has played.
class TasbihCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.release()
    }
}
