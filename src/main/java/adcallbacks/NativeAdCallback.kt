package adcallbacks

import ads.AdLoadListener
import com.easy.quranapp.onetooneclass.presentation.startup.StartupFragment

// Native ad load results for a screen; kind picks the screen.
class NativeAdCallback(private val target: Any, private val kind: Int) : AdLoadListener {

    override fun onLoaded() {
        (target as StartupFragment).isNativeLoaded = true
    }
}
