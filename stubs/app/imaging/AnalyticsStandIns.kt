// Stand-ins for measurement SDK internals (R8-merged names): the service holder, its repository
// and a consent state. Plain: nothing is stored and consent reads as denied.
package app.imaging

class AnalyticsHolder(@JvmField val service: AnalyticsServiceState)

class AnalyticsServiceState {
    @JvmField
    val I = AnalyticsRepository()

    fun W() {}

    fun b(appId: String?): Any? = null
}

open class AnalyticsRepository {
    fun lookup(appId: String): Any? = null
}

class ConsentState(private val granted: Boolean) {
    fun isGranted(storage: Any?): Boolean = granted

    companion object {
        @JvmStatic
        fun parse(source: Int, value: String?): ConsentState = ConsentState(false)
    }
}
