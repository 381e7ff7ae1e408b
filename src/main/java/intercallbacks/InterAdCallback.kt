package intercallbacks

import ads.AdLoadListener
import com.easy.quranapp.onetooneclass.presentation.startup.StartupFragment

// Interstitial load results for a screen; kind picks the screen.
class InterAdCallback(private val target: Any, private val kind: Int) : AdLoadListener {

    override fun onLoaded() {
        (target as StartupFragment).isAdLoaded = true
    }
}
