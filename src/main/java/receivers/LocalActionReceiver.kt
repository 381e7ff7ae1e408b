package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.easy.quranapp.onetooneclass.presentation.features.quran.QuranFragment

/**
 * Local broadcast receiver whose kind picks the target: 5 is QuranFragment, told that the
 * 16-line pack is downloaded and unpacked.
 */
class LocalActionReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            5 -> (target as QuranFragment).showDownloadComplete()
        }
    }
}
