// Stand-in for the ads SDK's internal flag store (R8-merged name); plain: every flag reads false.
package app.ads.config

class AdFlags {
    fun a(flag: Any?): Any = false
}

class AdConfig {
    @JvmField
    val flags = AdFlags()

    companion object {
        @JvmStatic
        val instance = AdConfig()
    }
}
