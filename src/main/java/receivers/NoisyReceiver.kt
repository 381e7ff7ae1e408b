/*
 * A broadcast receiver tied to one QuranAudioPlayerService: on the becoming-noisy action it calls
 * that service's pausePlayback, and on a null intent or any other action it does nothing.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService

/**
 * Pauses the player when headphones are unplugged.
 */
class NoisyReceiver(private val service: QuranAudioPlayerService, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            service.pausePlayback()
        }
    }
}
