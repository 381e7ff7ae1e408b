package injection

import org.koin.core.context.GlobalContext

/** The app's dependency container (Koin), as the readers look it up. */
object DependencyContext {
    fun current() = this

    val container: Any get() = GlobalContext.get()
}
