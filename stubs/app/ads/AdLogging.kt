// Stand-ins for the ads SDK's internal client logger and its log tags (R8-merged names).
package app.ads

import android.util.Log

class AdLogTag(@JvmField val tag: String)

object AdLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("Ads", message)
    }
}

object AdLogs {
    @JvmField
    val defaultTag = AdLogTag("Ads")
}
