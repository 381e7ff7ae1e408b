package app.scope

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

object ContextScopeHelper {
    // The Koin instance the app started.
    @JvmStatic
    fun currentKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
